package com.cytaria.camera.anycolor.ui.huoshan

import com.cytaria.camera.anycolor.net.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YPHSUtils {
    /** Sends one request to the AI effect service off the main thread; the callback runs on that thread. */
    fun loadHS(type: Int, image: String, imageTwo: String, extra1: String, age: Int, extra2: String, callBack: YPHSCallBack) {
        val request = mapOf<String, Any>(
            "type" to type, "image" to image, "imageTwo" to imageTwo,
            "extra1" to extra1, "age" to age, "extra2" to extra2
        )
        CoroutineScope(Dispatchers.IO).launch {
            val answer = try {
                RetrofitClient(1).service.effect(request)
            } catch (e: Exception) {
                null
            }
            if (answer?.code == 200 && answer.data != null) callBack.finish(answer.data) else callBack.error()
        }
    }
}
