/*
 * Shows a long toast through the application context, so no activity is needed.
 */
package com.cytaria.camera.anycolor.util

import android.widget.Toast
import com.cytaria.camera.anycolor.App

object ToastUtils {
    fun showLong(text: String) = Toast.makeText(App.context, text, Toast.LENGTH_LONG).show()
}
