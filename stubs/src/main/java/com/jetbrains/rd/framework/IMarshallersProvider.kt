// Stand-in for the host API (rd): a source of the marshallers a protocol's serializers start with.
package com.jetbrains.rd.framework

interface IMarshallersProvider
