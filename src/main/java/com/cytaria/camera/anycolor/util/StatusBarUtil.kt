/*
 * Adds the status bar's height, read from the platform's dimension resource, to a view's top
 * padding.
 */
package com.cytaria.camera.anycolor.util

import android.app.Activity
import android.view.View

object StatusBarUtil {
    /** Moves the view's content below the status bar. */
    fun setPaddingSmart(activity: Activity, view: View) {
        // An id of 0 means no such resource, and the padding is unchanged; each call adds the
        // height again.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }
}
