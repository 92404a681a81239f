// Stand-in for the host API (rd): the marshallers of a protocol, starting with those of [provider].
package com.jetbrains.rd.framework

class Serializers(val provider: IMarshallersProvider)
