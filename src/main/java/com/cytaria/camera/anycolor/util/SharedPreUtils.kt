/*
 * Stores each string list as one JSON array string under its key, and a key never written reads as
 * a new empty list.
 */
package com.cytaria.camera.anycolor.util

import android.content.Context
import com.cytaria.camera.anycolor.App
import com.google.gson.Gson

/** Lists of strings kept in the app's SharedPreferences. */
object SharedPreUtils {
    private val preferences get() = App.context.getSharedPreferences("data", Context.MODE_PRIVATE)

    fun getInstance() = this

    /**
     * The list returned is a fresh copy, so changes to it are stored only when passed to
     * setDataList.
     */
    fun getDataList(key: String): MutableList<String> =
        preferences.getString(key, null)?.let { Gson().fromJson(it, Array<String>::class.java).toMutableList() }
            ?: ArrayList()

    fun setDataList(key: String, list: List<String>) = preferences.edit().putString(key, Gson().toJson(list)).apply()
}
