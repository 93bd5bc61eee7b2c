// Stand-in for the Kotlin Android Extensions' synthetic views of activity_hzp (the plugin does not load in
// Maven): each property finds its view by id.
package kotlinx.android.synthetic.main.activity_hzp

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import com.cytaria.camera.anycolor.R

val Activity.rl_picture_hzp_all: RelativeLayout get() = findViewById(R.id.rl_picture_hzp_all)
val Activity.iv_picture_hzp_close: ImageView get() = findViewById(R.id.iv_picture_hzp_close)
val Activity.iv_picture_hzp_picture: ImageView get() = findViewById(R.id.iv_picture_hzp_picture)
val Activity.sv_picture_hzp_video: VideoView get() = findViewById(R.id.sv_picture_hzp_video)
val Activity.tv_picture_hzp_save: TextView get() = findViewById(R.id.tv_picture_hzp_save)
