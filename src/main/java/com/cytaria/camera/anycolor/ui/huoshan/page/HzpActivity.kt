package com.cytaria.camera.anycolor.ui.huoshan.page

import android.os.Bundle
import android.view.View
import com.cytaria.camera.anycolor.R

import com.cytaria.camera.anycolor.ui.base.BaseActivity
import com.cytaria.camera.anycolor.ui.huoshan.YPHSCallBack
import com.cytaria.camera.anycolor.ui.huoshan.YPHSUtils
import com.cytaria.camera.anycolor.ui.huoshan.dialog.YPLoadingDialog
import com.cytaria.camera.anycolor.ui.huoshan.dialog.YPRXMHFailDialog
import com.cytaria.camera.anycolor.util.Base64Util
import com.cytaria.camera.anycolor.util.FileUtils
import com.cytaria.camera.anycolor.util.RxUtils
import com.cytaria.camera.anycolor.util.StatusBarUtil
import com.cytaria.camera.anycolor.util.ToastUtils

import java.io.File

import compression.core.core.FileLoadCallback
import compression.core.core.ImageCompressor
import imageloading.loader.core.ImageLoader
import kotlinx.android.synthetic.main.activity_hzp.*

/**
 * 照片生成
 */
class HzpActivity : BaseActivity() {
    // Holds the generated video once loadFinish has written it. It stays null until generation
    // succeeds, and onRestart and saveVideo both check that null to decide whether there is
    // anything to play or save.
    private var videoFile: File? = null
    // Created on the first call to loading() and reused after that, so the activity keeps one
    // loading dialog.
    private var yjLoadingDialog: YPLoadingDialog? = null

    //查询类型
    private var homeDisplayType = 1
    // Comes from the launching intent and is used twice: once to load the preview image and once
    // as the source file that loadVideo compresses.
    private var imageUri: String? = null

    override fun initData() {

    }

    override fun setLayoutId(): Int = R.layout.activity_hzp
    override fun onRestart() {
        super.onRestart()
        // With no generated video there is nothing to reload, so the still image stays on screen.
        if (videoFile == null) return
        sv_picture_hzp_video.setVideoPath(videoFile?.absolutePath)
        sv_picture_hzp_video.start()
        sv_picture_hzp_video.setOnCompletionListener {
            if (!it.isLooping) {
                it.start()
                it.isLooping = true
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, rl_picture_hzp_all)
        intent?.apply {
            // Falls back to 1 when the intent has no "type" extra, which matches the field's
            // default.
            homeDisplayType = getIntExtra("type", 1)
            imageUri = getStringExtra("imageUri")
        }
        // Generation starts as soon as the page opens. The preview image below is shown while the
        // loading dialog waits.
        loadVideo()

        //加载图片
        ImageLoader.with(this)
            .load(imageUri)
            .into(iv_picture_hzp_picture)

        RxUtils.doubleClick(tv_picture_hzp_save, object : RxUtils.OnEvent {
            override fun onEventClick() {
                saveVideo()
            }
        })

        iv_picture_hzp_close.setOnClickListener {
            finish()
        }
    }

    private fun loadVideo() {
        loading()
        // Data flows in this order: compressed file, then its bytes, then Base64 text, then
        // YPHSUtils.loadHS, whose callback either delivers Base64 video data or reports an error.
        val compressor = ImageCompressor.load(this, FileUtils.getFileByPath(imageUri))
        compressor.setIgnoreSize(4)
        compressor.compress(object : FileLoadCallback {
                override fun onSuccess(file: File?) {
                    //生成
                    YPHSUtils().loadHS(
                        homeDisplayType,
                        Base64Util.encode(FileUtils.readFileByBytes(file?.absolutePath)),
                        "",
                        "",
                        -1,
                        "",
                        object : YPHSCallBack {
                            override fun finish(data: String) {
                                // The callbacks are not assumed to run on the main thread, so each
                                // dialog and view change is posted with runOnUiThread.
                                runOnUiThread {
                                    unLoading(true)
                                    loadFinish(data)
                                }
                            }

                            override fun error() {
                                runOnUiThread {
                                    unLoading(false)
                                }
                            }
                        })
                }

                // A compression failure takes the same path as a generation error: the failure
                // dialog appears and the loading dialog closes.
                override fun onError(e: Throwable?) {
                    runOnUiThread {
                        unLoading(false)
                    }
                }

                override fun onStart() {
                }
            })
    }

    /**
     * 加载完成
     */
    private fun loadFinish(data: String) {
        // The decoded bytes are written to a file by FileUtils.bytes2Video. The player then
        // switches from the still image to that video.
        videoFile = FileUtils.bytes2Video(Base64Util.decode(data))
        iv_picture_hzp_picture.visibility = View.GONE
        sv_picture_hzp_video.visibility = View.VISIBLE
        sv_picture_hzp_video.setVideoPath(videoFile?.absolutePath)
        sv_picture_hzp_video.start()
        // After the first completion, playback restarts and looping is turned on. The player loops
        // from then on, so this branch runs only once.
        sv_picture_hzp_video.setOnCompletionListener {
            if (!it.isLooping) {
                it.start()
                it.isLooping = true
            }
        }
    }

    /**
     * 保存到相册
     */
    private fun saveVideo() {
        // When videoFile is null, generation has not finished or has failed, so the user is asked
        // to generate again instead of saving.
        if (videoFile != null) {
            if (FileUtils.saveVideoToAlbum(this, videoFile!!.absolutePath)) {
                ToastUtils.showLong("保存完成")
                // The page closes only after a successful save. On failure it stays open so the
                // user can try again.
                finish()
            } else {
                ToastUtils.showLong("保存失败")
            }
        } else {
            ToastUtils.showLong("图像合成失败，请重新合成")
        }
    }

    override fun onPause() {
        super.onPause()
        sv_picture_hzp_video.pause()
    }

    private fun loading() {
        if (yjLoadingDialog == null) {
            yjLoadingDialog = YPLoadingDialog(this)
            yjLoadingDialog!!.show()
        } else {
            yjLoadingDialog!!.show()
        }
    }

    // Closes the loading dialog whenever it is showing. On failure it also opens a new failure
    // dialog on every call.
    fun unLoading(isSuccess: Boolean) {
        if (!isSuccess) {
            YPRXMHFailDialog(this).show()
        }
        if (yjLoadingDialog != null && yjLoadingDialog!!.isShowing)
            yjLoadingDialog!!.dismiss()
    }
}
