package com.cytaria.camera.anycolor.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import com.cytaria.camera.anycolor.App
import java.io.File
import java.io.FileOutputStream

object FileUtils {
    fun getFileByPath(path: String?): File = File(path.orEmpty())

    /** The file's bytes, or null when it can't be read. */
    fun readFileByBytes(path: String?): ByteArray? = getFileByPath(path).takeIf { it.isFile }?.readBytes()

    fun bytes2Bitmap(bytes: ByteArray?): Bitmap? = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** Writes the picture into the pictures folder and returns its path. */
    fun saveBitmap(bitmap: Bitmap, context: Context): String? {
        val file = File(album(Environment.DIRECTORY_PICTURES), "IMG_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.absolutePath
    }

    /** Writes a video into the cache folder. */
    fun bytes2Video(bytes: ByteArray): File {
        val file = File(App.context.cacheDir, "VID_${System.currentTimeMillis()}.mp4")
        file.writeBytes(bytes)
        return file
    }

    /** Copies a video into the movies folder and announces it to the media scanner. */
    fun saveVideoToAlbum(context: Context, path: String): Boolean = try {
        val target = File(path).copyTo(File(album(Environment.DIRECTORY_MOVIES), File(path).name), true)
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)))
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    private fun album(type: String) = Environment.getExternalStoragePublicDirectory(type).apply { mkdirs() }
}
