package com.cytaria.camera.anycolor.net

import com.cytaria.camera.anycolor.bean.CommonResult
import com.cytaria.camera.anycolor.bean.DUpdateBean
import com.cytaria.camera.anycolor.bean.DUpdateRequest
import com.cytaria.camera.anycolor.bean.Feedback
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** Talks to one of the configured servers: 1 is the AI effect service, 2 the app's server. */
class RetrofitClient(type: Int) {
    val service: Service = Retrofit.Builder()
        .baseUrl(server + PATHS.getValue(type))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Service::class.java)

    interface Service {
        @POST("update")
        suspend fun getUpdate(@Body request: DUpdateRequest): CommonResult<DUpdateBean>

        @POST("feedback")
        suspend fun getFeedResult(@Body feedback: Feedback): CommonResult<String>

        /** Sends pictures to the AI effect service; data is the Base64 result. */
        @POST("effect")
        suspend fun effect(@Body request: Map<String, @JvmSuppressWildcards Any>): CommonResult<String>
    }

    companion object {
        /** The setting (a system property) with the servers' address; it defaults to this machine. */
        const val SERVER_SETTING = "anycolor.server"
        val server: String get() = System.getProperty(SERVER_SETTING, "http://127.0.0.1:8080/")
        private val PATHS = mapOf(1 to "ai/", 2 to "app/")
        private val client = OkHttpClient()
    }
}
