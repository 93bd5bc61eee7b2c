package filerequest.core.request

import android.content.Context
import compression.core.core.ImageCompressor
import java.io.File

typealias FileLoadCallback = compression.core.core.FileLoadCallback

/** Shrinks the pictures for the AI effect service; setting the callback starts the work. */
class HuoShanRequest private constructor(private val context: Context, private val files: List<File?>) {
    private var mode = 4

    /** Pictures over this many MB are shrunk. */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setCallback(callback: FileLoadCallback) =
        ImageCompressor.load(context, files[0]).setIgnoreSize(mode).compress(callback)

    fun setCallback(callback: FileListLoadCallback) = ImageCompressor.work(callback::onStart, callback::onError) {
        callback.onSuccess(files.map { ImageCompressor.shrink(context, it, mode) })
    }

    companion object {
        fun create(context: Context, file: File?) = HuoShanRequest(context, listOf(file))

        fun create(context: Context, files: List<File?>) = HuoShanRequest(context, files)
    }
}
