package com.cytaria.camera.anycolor.bean

/** A server's answer: code 200 means success. */
data class CommonResult<T>(val code: Int, val message: String?, val data: T)
