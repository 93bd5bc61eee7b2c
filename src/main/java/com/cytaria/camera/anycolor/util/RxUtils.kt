package com.cytaria.camera.anycolor.util

import android.os.SystemClock
import android.view.View

object RxUtils {
    interface OnEvent {
        fun onEventClick()
    }

    /** A tap calls the event; another tap within one second of it is dropped. */
    fun doubleClick(view: View, event: OnEvent) {
        var last = -1000L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= 1000) {
                last = now
                event.onEventClick()
            }
        }
    }
}
