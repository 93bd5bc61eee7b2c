/*
 * A call's outcome: its data on success, or the exception on failure.
 */
package com.cytaria.camera.anycolor.bean

sealed class CommonResultData<out T> {
    data class Success<out T>(val data: T) : CommonResultData<T>()
    data class Error(val exception: Exception) : CommonResultData<Nothing>()
}
