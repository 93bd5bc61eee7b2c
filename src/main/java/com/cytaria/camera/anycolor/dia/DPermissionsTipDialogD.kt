/*
 * A two-button dialog on the shared tip layout. Cancel only dismisses it, while confirm calls the
 * registered listener's sure() and then dismisses it.
 */
package com.cytaria.camera.anycolor.dia

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.cytaria.camera.anycolor.R

/** Says that the feature needs storage permission; confirm leads to the settings. */
class DPermissionsTipDialogD(context: Context) : Dialog(context) {
    /**
     * This stays null until setOnSelectButtonListener is called, and without a listener confirm
     * only closes the dialog.
     */
    private var listener: OnSelectQuitListener? = null

    interface OnSelectQuitListener {
        fun sure()
    }

    init {
        setContentView(R.layout.dialog_tip)
        findViewById<TextView>(R.id.tv_dialog_message).text = "该功能需要存储权限，请在设置中开启"
        findViewById<TextView>(R.id.tv_dialog_sure).text = "去设置"
        findViewById<TextView>(R.id.tv_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_dialog_sure).setOnClickListener {
            listener?.sure()
            dismiss()
        }
    }

    /**
     * A later call replaces the earlier listener, since only one is kept.
     */
    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        this.listener = listener
    }
}
