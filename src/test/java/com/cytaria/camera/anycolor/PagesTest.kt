/*
 * Robolectric tests, using native graphics so bitmaps keep real pixels, of the two result pages as
 * the picker opens them. The photo page is used for types 2, 4 and 7 and the live-photo page for
 * types 5 and 9, each talking to StandInServer.
 */
package com.cytaria.camera.anycolor

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.cytaria.camera.anycolor.ui.huoshan.dialog.YPLoadingDialog
import com.cytaria.camera.anycolor.ui.huoshan.dialog.YPRXMHFailDialog
import com.cytaria.camera.anycolor.ui.huoshan.page.HzpActivity
import com.cytaria.camera.anycolor.ui.huoshan.page.LzpxfActivity
import com.cytaria.camera.anycolor.util.SharedPreUtils
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File

/** The photo effect page and the live-photo page, opened as the picker opens them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PagesTest {
    /**
     * Each test gets a fresh server, whose effects list records every request body the pages send.
     */
    private val server = StandInServer().start()

    @After
    fun stop() = server.stop()

    /**
     * Builds the page with the path extras the picker sets; when there is no second picture,
     * imageUri_one is passed as null.
     */
    private fun <T : android.app.Activity> open(page: Class<T>, type: Int, vararg pictures: File) =
        Robolectric.buildActivity(page, Intent().putExtra("type", type).putExtra("imageUri", pictures[0].path)
            .putExtra("imageUri_one", pictures.getOrNull(1)?.path)).setup().get()

    /**
     * The top-left pixel of the shown bitmap, or null while no bitmap is shown.
     */
    private fun LzpxfActivity.shown() =
        (findViewById<ImageView>(R.id.iv_picture_lzpxf_picture).drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)

    /**
     * Failure means the fail dialog is the latest one and no loading dialog is still showing.
     */
    private fun failed() = ShadowDialog.getLatestDialog() is YPRXMHFailDialog &&
        ShadowDialog.getShownDialogs().none { it is YPLoadingDialog && it.isShowing }

    @Test
    fun photoPageShowsTheAnswerAndSavesItFirstInTemplates() {
        // Seeding one entry shows that the saved picture goes in front of the earlier one.
        SharedPreUtils.setDataList("templates", listOf("earlier.jpg"))
        val page = open(LzpxfActivity::class.java, 2, picture(0xFF0000))
        // This waits until the server's answer is on screen, recognised by its expected top-left
        // pixel.
        waitUntil { page.shown() == 0xFF00FFFF.toInt() }
        page.click(R.id.tv_picture_lzpxf_save)
        val templates = SharedPreUtils.getDataList("templates")
        assertEquals("earlier.jpg", templates[1])
        assertTrue(File(templates[0]).length() > 0)
        assertTrue(page.isFinishing)
    }

    @Test
    fun agePageResendsWithThePickedAge() {
        val page = open(LzpxfActivity::class.java, 4, picture(0xFF0000))
        val label = page.findViewById<TextView>(R.id.tv_picture_lzpxf_age_select)
        // The page starts at the first age, 5, and sends that with its first request.
        assertEquals("5岁的你", label.text)
        waitUntil { page.shown() == 0xFF00FFFF.toInt() }
        label.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.rb_dialog_age_70).performClick()
        dialog.findViewById<View>(R.id.tv_dialog_sure).performClick()
        // Confirming 70 sends a second request, so the server has seen ages 5 and then 70, and the
        // label follows the new age.
        waitUntil { server.effects.size == 2 }
        assertEquals(listOf(5, 70), server.effects.map { it["age"].asInt })
        assertEquals("70岁的你", label.text)
    }

    @Test
    fun fusionSendsTheSecondPictureFirst() {
        val page = open(LzpxfActivity::class.java, 7, picture(0xFF0000), picture(0x0000FF))
        waitUntil { page.shown() == 0xFFFFFF00.toInt() }
        // With two pictures, type 7 fills imageTwo in the request.
        assertTrue(server.effects[0]["imageTwo"].asString.isNotEmpty())
    }

    @Test
    fun failureAnswerShowsTheFailDialogAndSaveHasNothing() {
        // An empty file ends in the fail dialog; save then only shows the failure toast and leaves
        // the page open.
        val page = open(LzpxfActivity::class.java, 2, File.createTempFile("empty", ".png"))
        waitUntil { failed() }
        page.click(R.id.tv_picture_lzpxf_save)
        assertEquals("图像合成失败，请重新合成", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
    }

    @Test
    fun livePhotoPagePlaysTheAnswerAndSavesItToMovies() {
        val chosen = picture(0xFF0000)
        val page = open(HzpActivity::class.java, 5, chosen)
        val video = page.findViewById<VideoView>(R.id.sv_picture_hzp_video)
        waitUntil { video.visibility == View.VISIBLE }
        val played = File(shadowOf(video).videoPath)
        // The test expects the played file to hold exactly the chosen picture's bytes.
        assertArrayEquals(chosen.readBytes(), played.readBytes())
        // While the video plays, the still picture is hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.iv_picture_hzp_picture).visibility)
        page.click(R.id.tv_picture_hzp_save)
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        // Saving copies the video, under the same file name, into the public movies folder and
        // then closes the page.
        assertArrayEquals(played.readBytes(), File(movies, played.name).readBytes())
        assertTrue(page.isFinishing)
    }

    @Test
    fun unreadablePictureSendsNothingAndSaveHasNothing() {
        // This path has no file, so no request reaches the server, yet the fail dialog still
        // appears and save only shows the failure toast.
        val page = open(HzpActivity::class.java, 9, File("/nonexistent/missing.png"))
        waitUntil { failed() }
        assertTrue(server.effects.isEmpty())
        page.click(R.id.tv_picture_hzp_save)
        assertEquals("图像合成失败，请重新合成", ShadowToast.getTextOfLatestToast())
    }
}
