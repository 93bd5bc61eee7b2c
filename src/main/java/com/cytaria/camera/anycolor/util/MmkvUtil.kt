package com.cytaria.camera.anycolor.util

import android.content.Context
import com.cytaria.camera.anycolor.App

/** Flags that last across starts, kept in the app's SharedPreferences. */
object MmkvUtil {
    private val preferences get() = App.context.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun set(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
