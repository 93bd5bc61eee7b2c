/*
 * Robolectric tests of the feature intro screen opened with a type extra. They check the title,
 * message and animation for type 4, and what the use-now button does when storage permission is
 * granted or refused.
 */
package com.cytaria.camera.anycolor

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cytaria.camera.anycolor.ui.huoshan.camera.YPSelectPictureBaseVMActivity
import com.cytaria.camera.anycolor.ui.huoshan.page.FunctionalDisplayActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FunctionalDisplayTest {
    /**
     * Both storage permissions; granting them beforehand lets the use-now button skip the
     * permission request.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    private fun open(type: Int) =
        Robolectric.buildActivity(FunctionalDisplayActivity::class.java, Intent().putExtra("type", type)).setup().get()

    @Test
    fun type4ShowsItsFeatureAndUseNowOpensThePicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        val screen = open(4)
        assertEquals("人像年龄变换", screen.findViewById<TextView>(R.id.functional_display_title).text)
        assertEquals("时光穿梭机，搭乘AI算法遇见不同时期的你", screen.findViewById<TextView>(R.id.functional_display_message).text)
        val lottie = screen.findViewById<LottieAnimationView>(R.id.lottie_functional_display)
        // The composition's name shows which animation file type 4 loaded.
        assertEquals("display_nlbh", lottie.composition!!.getString("nm"))
        // setup() has already run the screen's start, so the animation is playing without any tap.
        assertTrue(lottie.isAnimating)

        screen.click(R.id.tv_functional_display_immediate_use)
        val picker = shadowOf(screen).nextStartedActivity
        assertEquals(YPSelectPictureBaseVMActivity::class.java.name, picker.component!!.className)
        assertEquals(4, picker.getIntExtra("type", 0))
        // The picker must receive false here, since the assertion's default of true would show
        // through if the extra were left off.
        assertFalse(picker.getBooleanExtra("isCameraToGallery", true))
        assertTrue(screen.isFinishing)
        // The screen finishes after starting the picker and starts nothing more.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun refusalShowsTheTipWhoseConfirmOpensSettingsAndLaterVisitsOnlyCheck() {
        // Nothing is granted yet, so the tap requests the permissions and the tip dialog appears.
        val first = open(1)
        first.click(R.id.tv_functional_display_immediate_use)
        assertNotNull(shadowOf(first).lastRequestedPermission)
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip.isShowing)
        // Confirming the tip opens this app's details page in the system settings, with the
        // package in the data.
        tip.findViewById<TextView>(R.id.tv_dialog_sure).performClick()
        val settings = shadowOf(first).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.cytaria.camera.anycolor", settings.dataString)

        // Once the permissions are granted, a later screen goes straight to the picker without
        // requesting them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        val later = open(2)
        later.click(R.id.tv_functional_display_immediate_use)
        assertNull(shadowOf(later).lastRequestedPermission)
        assertEquals(YPSelectPictureBaseVMActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }
}
