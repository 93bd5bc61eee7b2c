/*
 * Failure notice on the shared tip layout that leaves only the confirm button, which dismisses it;
 * the dialog stays cancelable, so back closes it too.
 */
package com.cytaria.camera.anycolor.ui.huoshan.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.cytaria.camera.anycolor.R

/** Says that making the picture failed. */
class YPRXMHFailDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_tip)
        findViewById<TextView>(R.id.tv_dialog_message).text = "图像合成失败，请重新合成"
        findViewById<View>(R.id.tv_dialog_cancel).visibility = View.GONE
        findViewById<View>(R.id.tv_dialog_sure).setOnClickListener { dismiss() }
    }
}
