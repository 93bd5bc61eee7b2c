package com.cytaria.camera.anycolor.util

import com.cytaria.camera.anycolor.bean.CommonResultData

/** Runs a server call; any exception becomes an Error. */
suspend fun <T> safeApiCall(call: suspend () -> CommonResultData<T>): CommonResultData<T> =
    try {
        call()
    } catch (e: Exception) {
        CommonResultData.Error(e)
    }
