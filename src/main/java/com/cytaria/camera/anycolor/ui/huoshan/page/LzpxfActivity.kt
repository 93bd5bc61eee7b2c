/*
 * Shows a photo result screen driven by launch extras, with one image path or, for type 7, two.
 * The screen uploads the file or files through HuoShanRequest in mode 4, Base64-encodes the
 * returned file or files, and passes them to YPHSUtils.loadHS. The Base64 string that comes back
 * is decoded into a bitmap and shown in place of the original image. loading() opens a shared
 * dialog before each request, and every error or finish callback closes it through unLoading on
 * the UI thread. The decoded bitmap stays in a field for the save button, and picking a new age
 * runs the whole request again.
 */
package com.cytaria.camera.anycolor.ui.huoshan.page

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import com.cytaria.camera.anycolor.R
import com.cytaria.camera.anycolor.ui.base.BaseActivity
import com.cytaria.camera.anycolor.ui.huoshan.YPHSCallBack
import com.cytaria.camera.anycolor.ui.huoshan.YPHSUtils
import com.cytaria.camera.anycolor.ui.huoshan.dialog.YPAgeSelectDialog
import com.cytaria.camera.anycolor.ui.huoshan.dialog.YPLoadingDialog
import com.cytaria.camera.anycolor.ui.huoshan.dialog.YPRXMHFailDialog
import com.cytaria.camera.anycolor.util.Base64Util
import com.cytaria.camera.anycolor.util.FileUtils
import com.cytaria.camera.anycolor.util.RxUtils
import com.cytaria.camera.anycolor.util.SharedPreUtils
import com.cytaria.camera.anycolor.util.StatusBarUtil
import com.cytaria.camera.anycolor.util.ToastUtils
import filerequest.core.request.FileListLoadCallback
import filerequest.core.request.FileLoadCallback
import filerequest.core.request.HuoShanRequest
import imageloading.loader.core.ImageLoader
import kotlinx.android.synthetic.main.activity_picture_lzpxf.*
import java.io.File

class LzpxfActivity : BaseActivity() {
    /**
     * Default age. It is sent to loadHS only in the single-image branch, and it also picks the age
     * dialog's preselected row.
     */
    private var targetAge = 5
    /**
     * Type 7 selects the two-image request and hides the age label. Type 4 shows the age label,
     * and any other type hides it.
     */
    private var homeDisplayType = 1

    /** 当前图片 */
    private var bitmap: Bitmap? = null

    /** 年龄选择 */
    private var ageSelectDialog: YPAgeSelectDialog? = null

    /** loding框 */
    private var yjLoadingDialog: YPLoadingDialog? = null
    /**
     * Path of the main image, which is both previewed and uploaded. The second path is used only
     * for type 7.
     */
    private var imageUri: String? = null
    private var imageUriOne: String? = null
    /**
     * Reused across requests and cleared before it is filled, so repeated age changes do not pile
     * up stale files.
     */
    private val mFileList: MutableList<File> = ArrayList()

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_picture_lzpxf_all))
        // Missing extras fall back to type 1 and age 5, and missing image paths stay null.
        if (null != intent) {
            homeDisplayType = intent.getIntExtra("type", 1)
            targetAge = intent.getIntExtra("target_age", 5)
            imageUri = intent.getStringExtra("imageUri")
            imageUriOne = intent.getStringExtra("imageUri_one")

        }
        when (homeDisplayType) {
            7 -> tv_picture_lzpxf_age_select?.visibility = View.GONE
            4 -> {
                tv_picture_lzpxf_age_select.text = "${targetAge}岁的你"
                tv_picture_lzpxf_age_select?.visibility = View.VISIBLE
            }
            else -> tv_picture_lzpxf_age_select?.visibility = View.GONE
        }

        // The request starts before the original image is drawn, and loadFinish later replaces it
        // with the processed bitmap.
        loadHuoShan()
        ImageLoader.with(this)
            .load(imageUri)
            .into(iv_picture_lzpxf_picture)
        RxUtils.doubleClick(tv_picture_lzpxf_age_select, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // A fresh dialog is built on every click. Confirming an age updates the label and
                // starts a new request, which reopens the loading dialog.
                ageSelectDialog = YPAgeSelectDialog(this@LzpxfActivity)
                ageSelectDialog?.apply {
                    setOnSelectButtonListener(object : YPAgeSelectDialog.OnSelectQuitListener {
                        override fun sure(age: Int) {
                            targetAge = age
                            tv_picture_lzpxf_age_select.text = "${targetAge}岁的你"
                            tv_picture_lzpxf_age_select?.visibility = View.VISIBLE
                            loadHuoShan()
                        }
                    })
                    show()
                    // The row is set after show(). Age 5 maps to row 0, and any other age maps to
                    // row 1.
                    if (targetAge == 5) {
                        setSelection(0)
                    } else {
                        setSelection(1)
                    }
                }
            }
        })
        RxUtils.doubleClick(tv_picture_lzpxf_save, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Passes whatever bitmap is current, which is null until a result has arrived.
                savePicture(bitmap)
            }
        })

        iv_picture_lzpxf_close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_picture_lzpxf
    }

    override fun initData() {
    }

    /**图片加载完毕*/
    fun loadFinish(content: String?) {
        // Decodes the Base64 reply into bytes and then a bitmap, and keeps it so that saving
        // writes the processed image instead of the original.
        val bitmap = FileUtils.bytes2Bitmap(Base64Util.decode(content))
        this.bitmap = bitmap
        ImageLoader.with(this)
            .load(bitmap)
            .into(iv_picture_lzpxf_picture)
    }

    /**发起图片处理请求*/
    fun loadHuoShan() {
        loading()
        if (7 == homeDisplayType) {
            // Clearing first keeps the list at exactly two entries, in the order main image then
            // second image.
            mFileList.clear()
            mFileList.add(FileUtils.getFileByPath(imageUri))
            mFileList.add(FileUtils.getFileByPath(imageUriOne))
            HuoShanRequest.create(this, mFileList).apply {
                setMode(4)
                setCallback(object : FileListLoadCallback {
                    override fun onStart() {}
                    override fun onError(e: Throwable) {
                        // Dialogs are only touched inside runOnUiThread, because this callback is
                        // not assumed to run on the main thread.
                        runOnUiThread {
                            unLoading(false);
                        }
                    }

                    override fun onSuccess(fileList: List<File>?) {
                        // Indexes 0 and 1 are read without a size check. Note that loadHS receives
                        // the second image's data first and the main image's data second, with age
                        // -1.
                        val imageBase64 = Base64Util.encode(FileUtils.readFileByBytes(fileList?.get(0)?.absolutePath))
                        val imageOneBase64 = Base64Util.encode(FileUtils.readFileByBytes(fileList?.get(1)?.absolutePath))
                        YPHSUtils().loadHS(homeDisplayType, imageOneBase64, imageBase64, "", -1, "", object : YPHSCallBack {
                            override fun error() {
                                runOnUiThread {
                                    unLoading(false);
                                }
                            }

                            override fun finish(data: String?) {
                                runOnUiThread {
                                    // The loading dialog is dismissed before the result replaces
                                    // the preview.
                                    unLoading(true);
                                    loadFinish(data)
                                }
                            }
                        })
                    }

                })
            }
        } else {
            HuoShanRequest.create(this, FileUtils.getFileByPath(imageUri)).apply {
                setMode(4)
                setCallback(object : FileLoadCallback {
                    override fun onStart() {}
                    override fun onError(e: Throwable) {
                        runOnUiThread {
                            unLoading(false);
                        }
                    }
        
                    override fun onSuccess(file: File?) {
                        val fContent = FileUtils.readFileByBytes(file?.absolutePath)
                        // NO_WRAP keeps the Base64 text on a single line with no inserted line
                        // breaks.
                        val imageBase64 = Base64.encodeToString(fContent, Base64.NO_WRAP)
                        // Only this branch forwards the selected age to the processing call.
                        YPHSUtils().loadHS(homeDisplayType, imageBase64, "", "", targetAge, "", object : YPHSCallBack {
                            override fun error() {
                                runOnUiThread {
                                    unLoading(false);
                                }
                            }
        
                            override fun finish(data: String?) {
                                runOnUiThread {
                                    unLoading(true);
                                    loadFinish(data)
                                }
                            }
                        })
                    }
        
                })
            }
        }

    }


    /**启动loading框*/
    private fun loading() {
        // The dialog is created once and reused, so later requests just show the same instance
        // again.
        if (yjLoadingDialog == null) {
            yjLoadingDialog = YPLoadingDialog(this)
            yjLoadingDialog?.show()
        } else {
            yjLoadingDialog?.show()
        }

    }

    /**保存图片并记录路径*/
    private fun savePicture(bitmap: Bitmap? = null) {
        try {
            // A null bitmap skips the save and falls through to the failure toast.
            bitmap?.apply {
                val path = FileUtils.saveBitmap(bitmap, this@LzpxfActivity)
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, path)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/commic")
                val uri = Uri.parse("file://$path")
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                sendBroadcast(intent)
                // The newest path is inserted at index 0. A null or empty list is replaced by a
                // new one-element list before it is written back.
                var templates = SharedPreUtils.getInstance().getDataList("templates")
                if (null != templates && templates.size > 0) {
                    templates.add(0, path!!)
                } else {
                    templates = ArrayList()
                    templates.add(path!!)
                }
                SharedPreUtils.getInstance().setDataList("templates", templates)
                ToastUtils.showLong("保存完成")
                // Finishing only after a successful save returns the user to the previous screen
                // with the path already stored.
                finish()
            } ?: run {
                ToastUtils.showLong("图像合成失败，请重新合成")
            }
        } catch (e: Exception) {
            // Any exception thrown while saving or storing the list is logged and reported by
            // toast, and the screen stays open.
            e.printStackTrace()
            ToastUtils.showLong("保存失败")
        }

    }

    /**关闭loading框，参数为 false 时弹出失败提示 */
    fun unLoading(isSuccess: Boolean) {
        // A failure shows the fail dialog first. The isShowing check means an already hidden
        // loading dialog is left alone.
        if (!isSuccess) {
            YPRXMHFailDialog(this).show()
        }
        if (null != yjLoadingDialog) {
            if (yjLoadingDialog!!.isShowing) yjLoadingDialog!!.dismiss()
        }
    }

}
