package imageloading.loader.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView

/** Shows a picture, given as a file path or a Bitmap, in an ImageView. */
class ImageLoader private constructor() {
    private var source: Any? = null

    fun load(source: Any?) = apply { this.source = source }

    fun into(view: ImageView) {
        when (val s = source) {
            is Bitmap -> view.setImageBitmap(s)
            is String -> view.setImageBitmap(BitmapFactory.decodeFile(s))
        }
    }

    companion object {
        fun with(context: Context) = ImageLoader()
    }
}
