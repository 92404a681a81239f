// Stand-in for the host API: the marshallers of the IDE's root protocol models.
package com.jetbrains.rd.protocol

import com.jetbrains.rd.framework.IMarshallersProvider

object IdeRootMarshallersProvider : IMarshallersProvider
