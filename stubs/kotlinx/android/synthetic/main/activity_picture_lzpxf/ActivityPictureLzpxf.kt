// Stand-in for the Kotlin Android Extensions' synthetic views of activity_picture_lzpxf (the plugin does not
// load in Maven): each property finds its view by id.
package kotlinx.android.synthetic.main.activity_picture_lzpxf

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.cytaria.camera.anycolor.R

val Activity.iv_picture_lzpxf_close: ImageView get() = findViewById(R.id.iv_picture_lzpxf_close)
val Activity.iv_picture_lzpxf_picture: ImageView get() = findViewById(R.id.iv_picture_lzpxf_picture)
val Activity.tv_picture_lzpxf_age_select: TextView get() = findViewById(R.id.tv_picture_lzpxf_age_select)
val Activity.tv_picture_lzpxf_save: TextView get() = findViewById(R.id.tv_picture_lzpxf_save)
