/*
 * Progress dialog with both buttons hidden and cancelling turned off, so neither a tap nor the
 * back key closes it; only the code holding it can dismiss it.
 */
package com.cytaria.camera.anycolor.ui.huoshan.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.cytaria.camera.anycolor.R

/** Shows that the picture is being made. */
class YPLoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_tip)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_dialog_message).text = "正在合成，请稍候…"
        findViewById<View>(R.id.tv_dialog_cancel).visibility = View.GONE
        findViewById<View>(R.id.tv_dialog_sure).visibility = View.GONE
    }
}
