/*
 * Wraps the platform Base64 codec without line breaks, treating null input as empty.
 */
package com.cytaria.camera.anycolor.util

import android.util.Base64

/** Base64 without line breaks. */
object Base64Util {
    fun encode(bytes: ByteArray?): String = Base64.encodeToString(bytes ?: ByteArray(0), Base64.NO_WRAP)

    fun decode(text: String?): ByteArray = Base64.decode(text ?: "", Base64.NO_WRAP)
}
