// Stand-in for the IDE's protocol model: the kind of a build message.
package com.jetbrains.rd.ide.model

enum class MessageEventKind { Error, Warning, Info, Statistics, Simple }
