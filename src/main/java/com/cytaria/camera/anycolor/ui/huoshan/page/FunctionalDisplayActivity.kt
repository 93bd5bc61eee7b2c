/*
 * Shows an introduction screen for one of nine picture features, chosen by the integer "type"
 * extra. Each feature gets its own title, message and looping Lottie animation, and a "use" button
 * checks storage permissions before opening YPSelectPictureBaseVMActivity with the same type.
 * Control runs from initView, which stores the type in intentType and wires both buttons, to
 * checkAndRequestPermission. That method asks the system once or checks the current grants, then
 * continues to toEditType or showPermissionDialog. The lifecycle overrides pause, replay and
 * cancel the animation to match the activity's state.
 */
package com.cytaria.camera.anycolor.ui.huoshan.page

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cytaria.camera.anycolor.R
import com.cytaria.camera.anycolor.dia.DPermissionsTipDialogD
import com.cytaria.camera.anycolor.ui.base.BaseActivity
import com.cytaria.camera.anycolor.ui.huoshan.camera.YPSelectPictureBaseVMActivity
import com.cytaria.camera.anycolor.util.MmkvUtil
import com.cytaria.camera.anycolor.util.PermissionUtil
import com.cytaria.camera.anycolor.util.RxUtils
import com.cytaria.camera.anycolor.util.StatusBarUtil
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

class FunctionalDisplayActivity : BaseActivity() {
    /**
     * Null until the first refusal; each call to showPermissionDialog replaces it with a new
     * dialog instance.
     */
    var permissionsDialog: DPermissionsTipDialogD? = null
    /**
     * Defaults to 1 and is overwritten from the "type" extra in initView. The same value picks the
     * screen content and is forwarded by toEditType, so a missing extra shows and forwards type 1.
     */
    var intentType = 1

    /**
     * Both permissions are handled as one group: they are spread into requestEachCombined and
     * passed whole to PermissionUtil.isGranted.
     */
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        // The system prompt is shown at most once per stored flag. The flag is set before the
        // result arrives, so every later tap, even after a refusal, takes the else branch and only
        // checks current grants.
        if (!MmkvUtil.getBoolean("isHomeFragmentReqPer")) {
            MmkvUtil.set("isHomeFragmentReqPer", true)
            // RxPermissions is bound to this activity, so the request and its result are tied to
            // this screen.
            val rxPermissions = RxPermissions(this)
            // requestEachCombined emits one Permission result for all storage permissions together.
            rxPermissions
                .requestEachCombined(*storagePermissions)
                .subscribe(object : Consumer<Permission> {
                    override fun accept(permission: Permission) {
                        // With a combined request, granted is true only when every storage
                        // permission is granted. One missing grant falls through to the rationale
                        // check.
                        if (permission.granted) {
                            toEditType()
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //获取申请权限中需要授权的权限被用户拒绝
                            showPermissionDialog()
                        } else {
                            //用户拒绝权限申请并勾选了“不再提醒”
                            showPermissionDialog()
                        }
                    }
                })
        } else {
            // On later taps no system prompt appears. Granted storage goes straight on; otherwise
            // the dialog offers the settings page.
            if (PermissionUtil.isGranted(storagePermissions, this)) {
                toEditType()
            } else {
                showPermissionDialog()
            }
        }
    }

    /**
     * Only the sure callback is set, and it sends the user to settings through
     * PermissionUtil.GoToSetting. Nothing here dismisses the dialog after that.
     */
    private fun showPermissionDialog() {
        permissionsDialog = DPermissionsTipDialogD(this)
        permissionsDialog!!.setOnSelectButtonListener(object :
            DPermissionsTipDialogD.OnSelectQuitListener {
            override fun sure() {
                PermissionUtil.GoToSetting(this@FunctionalDisplayActivity)
            }
        })
        permissionsDialog!!.show()
    }

    /**
     * The picker receives the same type this screen displayed, plus isCameraToGallery set to
     * false.
     */
    private fun toEditType() {
        val intent = Intent(this, YPSelectPictureBaseVMActivity::class.java)
        intent.putExtra("type", intentType)
        intent.putExtra("isCameraToGallery", false)
        startActivity(intent)
        // Finishing removes this intro screen, so going back from the picker does not land here
        // again.
        finish()
    }

    /**
     * No data to load; all setup depends on the intent and is done in initView.
     */
    override fun initData() {

    }

    override fun setLayoutId(): Int = R.layout.activity_functional_display

    /**
     * Screen content is filled entirely from the "type" extra; the layout supplies the views being
     * filled.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //设置title根布局 状态栏高度间距
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.ll_functional_display_all))
        // The button handlers are registered inside this block too, so they are wired only when an
        // intent is present.
        intent?.let {
            intentType = it.getIntExtra("type", 1)
            // A type outside 1 to 9 matches no branch. The title, message and animation then keep
            // their layout defaults, but both buttons still work and toEditType forwards the
            // unmatched value, for example 10.
            when (intentType) {
                1 -> {
                    // 1 漫画脸 2 老照片修复 3 智能变美 4 人像年龄变换 5 活照片 6 人像抠图 7 人像融合 8	百变发型 9 希区柯克
                    findViewById<TextView>(R.id.functional_display_title).text = "漫画脸"
                    findViewById<TextView>(R.id.functional_display_message).text =
                        "一键生成专属你的漫画神颜"
                    // The image folder is set before setAnimation so the images that data.json
                    // references resolve from the same feature prefix. Every branch pairs
                    // prefix/images with prefix/data.json in this order.
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).imageAssetsFolder =
                        "display_mhl/images"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).setAnimation("display_mhl/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                2 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "老照片修复"
                    findViewById<TextView>(R.id.functional_display_message).text =
                        "无损修复高清画质，还原你记忆中的色彩"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).imageAssetsFolder =
                        "display_lzp/images"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).setAnimation("display_lzp/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                3 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "智能变美"
                    findViewById<TextView>(R.id.functional_display_message).text =
                        "智能匹配美颜数值，质感人像一键get"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).imageAssetsFolder =
                        "display_znbm/images"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).setAnimation("display_znbm/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                4 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "人像年龄变换"
                    findViewById<TextView>(R.id.functional_display_message).text =
                        "时光穿梭机，搭乘AI算法遇见不同时期的你"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).imageAssetsFolder =
                        "display_nlbh/images"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).setAnimation("display_nlbh/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                5 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "活照片"
                    findViewById<TextView>(R.id.functional_display_message).text =
                        "智能图片插帧功能，让你的图片“动”起来"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).imageAssetsFolder =
                        "display_hzp/images"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).setAnimation("display_hzp/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                6 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "人像抠图"
                    findViewById<TextView>(R.id.functional_display_message).text =
                        "智能抠图，发丝级细节处理"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).imageAssetsFolder =
                        "display_rxkt/images"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).setAnimation("display_rxkt/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                7 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "人像融合"
                    findViewById<TextView>(R.id.functional_display_message).text =
                        "趣味玩法 秒变人脸"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).imageAssetsFolder =
                        "display_rxrh/images"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).setAnimation("display_rxrh/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                8 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "百变发型"
                    findViewById<TextView>(R.id.functional_display_message).text =
                        "百变造型，超多发型随心换！"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).imageAssetsFolder =
                        "display_bbfx/images"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).setAnimation("display_bbfx/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
                9 -> {
                    findViewById<TextView>(R.id.functional_display_title).text = "希区柯克"
                    findViewById<TextView>(R.id.functional_display_message).text =
                        "电影级希区柯克变焦镜头 一键演绎科幻大片"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).imageAssetsFolder =
                        "display_xqkk/images"
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).setAnimation("display_xqkk/data.json")
                    findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
                }
            }

            // The back arrow only closes this screen; no permission or navigation work happens
            // here.
            RxUtils.doubleClick(findViewById<ImageView>(R.id.functional_display_back), object : RxUtils.OnEvent {
                override fun onEventClick() {
                    finish()
                }
            })
            // The use button is the only entry to the permission flow and, through it, to the
            // picker.
            RxUtils.doubleClick(
                findViewById<TextView>(R.id.tv_functional_display_immediate_use),
                object : RxUtils.OnEvent {
                    override fun onEventClick() {
                        checkAndRequestPermission()
                    }
                })
        }
    }

    /**
     * Cancelling stops playback when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<LottieAnimationView>(R.id.lottie_functional_display).cancelAnimation()
    }

    /**
     * Pausing keeps the animation from running while the activity is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        findViewById<LottieAnimationView>(R.id.lottie_functional_display).pauseAnimation()
    }

    override fun onRestart() {
        super.onRestart()
        // Playback is started again only when the activity comes back from the stopped state,
        // since onRestart runs only after onStop.
        findViewById<LottieAnimationView>(R.id.lottie_functional_display).playAnimation()
    }
}
