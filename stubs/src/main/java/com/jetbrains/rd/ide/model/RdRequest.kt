// Stand-in for the host API: the IDE's protocol model of a request sent from the frontend to the backend.
package com.jetbrains.rd.ide.model

open class RdRequest<T>
