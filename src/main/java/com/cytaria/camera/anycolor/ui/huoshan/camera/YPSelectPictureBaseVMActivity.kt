package com.cytaria.camera.anycolor.ui.huoshan.camera

import android.content.Intent
import android.os.Bundle
import com.cytaria.camera.anycolor.R
import com.cytaria.camera.anycolor.ui.base.BaseActivity
import com.cytaria.camera.anycolor.ui.huoshan.page.HzpActivity
import com.cytaria.camera.anycolor.ui.huoshan.page.LzpxfActivity
import java.io.File

/**
 * Gets the picture from the gallery (two for type 7) and opens the result page for the type.
 * Only the gallery is offered: the intro screen always sends isCameraToGallery = false.
 */
class YPSelectPictureBaseVMActivity : BaseActivity() {
    private var type = 1
    private val paths = ArrayList<String>()

    override fun setLayoutId(): Int = R.layout.activity_select_picture

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 1)
        pick()
    }

    override fun initData() {
    }

    private fun pick() {
        startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || uri == null) {
            finish()
            return
        }
        // The result pages read the picture as a file path: keep a copy in the cache folder.
        val file = File.createTempFile("pick", ".img", cacheDir)
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        paths.add(file.absolutePath)
        if (type == 7 && paths.size < 2) {
            pick()
            return
        }
        val page = if (type == 5 || type == 9) HzpActivity::class.java else LzpxfActivity::class.java
        val intent = Intent(this, page).putExtra("type", type).putExtra("imageUri", paths[0])
        if (paths.size > 1) intent.putExtra("imageUri_one", paths[1])
        startActivity(intent)
        finish()
    }

    companion object {
        private const val REQUEST_PICK = 1
    }
}
