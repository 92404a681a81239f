// Stand-in for the IDE's protocol model: what a page's top component is told through.
package com.jetbrains.codeWithMe.model

class TopComponentControllerModel
