package com.cytaria.camera.anycolor.bean

/** The app's version, sent to ask whether a newer one exists. */
data class DUpdateRequest(val versionCode: Int?)

/** Whether a newer version exists, which one, and where to get it. */
data class DUpdateBean(val hasUpdate: Boolean, val versionCode: Int, val url: String?)

data class Feedback(val content: String?, val contact: String?)
