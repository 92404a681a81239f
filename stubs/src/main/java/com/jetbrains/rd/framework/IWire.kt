// Stand-in for the host API (rd): the transport a protocol sends its messages over.
package com.jetbrains.rd.framework

interface IWire
