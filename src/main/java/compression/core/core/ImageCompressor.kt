package compression.core.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/** Shrinks a picture over a size into the cache folder, off the main thread. */
class ImageCompressor private constructor(private val context: Context, private val file: File?) {
    private var ignoreSize = 4

    /** Pictures up to this many MB pass unchanged. */
    fun setIgnoreSize(size: Int) = apply { ignoreSize = size }

    fun compress(callback: FileLoadCallback) =
        work(callback::onStart, callback::onError) { callback.onSuccess(shrink(context, file, ignoreSize)) }

    companion object {
        fun load(context: Context, file: File?) = ImageCompressor(context, file)

        /** Reports the start, runs the work on a new thread, and reports a failure. */
        fun work(onStart: () -> Unit, onError: (Throwable) -> Unit, block: () -> Unit) {
            onStart()
            Thread {
                try {
                    block()
                } catch (e: Exception) {
                    onError(e)
                }
            }.start()
        }

        /** The file itself when it is at most [maxMb] MB, else a smaller JPEG of it in the cache folder. */
        fun shrink(context: Context, file: File?, maxMb: Int): File {
            if (file == null || !file.isFile) throw FileNotFoundException("no picture at $file")
            val limit = maxMb * 1024L * 1024L
            if (file.length() <= limit) return file
            var bitmap = BitmapFactory.decodeFile(file.path) ?: throw IOException("not a picture: $file")
            val out = File(context.cacheDir, "compressed_${file.name}.jpg")
            var quality = 90
            while (true) {
                FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
                if (out.length() <= limit) return out
                if (quality > 30) quality -= 20
                else bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
            }
        }
    }
}
