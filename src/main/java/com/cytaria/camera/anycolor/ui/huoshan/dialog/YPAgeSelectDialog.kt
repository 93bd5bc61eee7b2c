/*
 * Age picker on the shared tip layout. It reveals the layout's radio group and, on confirm, turns
 * the checked button's position into an age for the listener.
 */
package com.cytaria.camera.anycolor.ui.huoshan.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.cytaria.camera.anycolor.R

/** Picks the target age: index 0 is 5 years, index 1 is 70 years. */
class YPAgeSelectDialog(context: Context) : Dialog(context) {
    private val ages = intArrayOf(5, 70)
    private val group: RadioGroup
    private var listener: OnSelectQuitListener? = null

    interface OnSelectQuitListener {
        fun sure(age: Int)
    }

    init {
        setContentView(R.layout.dialog_tip)
        findViewById<TextView>(R.id.tv_dialog_message).text = "选择年龄"
        group = findViewById(R.id.rg_dialog_age)
        group.visibility = View.VISIBLE
        findViewById<View>(R.id.tv_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_dialog_sure).setOnClickListener {
            // The checked button's position among the group's children indexes ages, so the second
            // button gives 70. This needs one button checked and the two buttons as the group's
            // only children.
            listener?.sure(ages[group.indexOfChild(group.findViewById(group.checkedRadioButtonId))])
            dismiss()
        }
    }

    /**
     * Index 0 preselects 5 years and index 1 preselects 70.
     */
    fun setSelection(index: Int) = group.check(group.getChildAt(index).id)

    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        this.listener = listener
    }
}
