/*
 * Base screen whose onCreate sets the subclass's layout, then calls initView and initData in that
 * order, so views exist before data fills them.
 */
package com.cytaria.camera.anycolor.ui.base

import android.app.Activity
import android.os.Bundle

abstract class BaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()
}
