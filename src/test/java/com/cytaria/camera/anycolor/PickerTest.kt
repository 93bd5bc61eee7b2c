/*
 * Tests that the picture picker, started with an int "type" extra, opens the system gallery for an
 * image and then either starts the page for that type with a copy of the chosen file, or finishes
 * without starting anything when the gallery is left. picker builds and sets up the activity, and
 * choose checks the gallery request and answers it. Each test then reads the next started
 * activity.
 */
package com.cytaria.camera.anycolor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.cytaria.camera.anycolor.ui.huoshan.camera.YPSelectPictureBaseVMActivity
import com.cytaria.camera.anycolor.ui.huoshan.page.HzpActivity
import com.cytaria.camera.anycolor.ui.huoshan.page.LzpxfActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PickerTest {
    private fun picker(type: Int) =
        Robolectric.buildActivity(YPSelectPictureBaseVMActivity::class.java, Intent().putExtra("type", type)).setup().get()

    /** Answers the gallery the picker opened: with the file, or leaving it when there is none. */
    private fun choose(picker: Activity, file: File?) {
        val gallery = shadowOf(picker).nextStartedActivityForResult.intent
        // The gallery intent is also in the plain started-activity queue, so it is taken off here;
        // later nextStartedActivity calls then return the page instead.
        shadowOf(picker).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, gallery.action)
        assertEquals("image/*", gallery.type)
        val result = file?.let { Intent().setData(Uri.fromFile(it)) }
        // With no file, the answer is RESULT_CANCELED with null data.
        shadowOf(picker).receiveResult(gallery, if (file == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
    }

    /**
     * Fails the test with a null-pointer error if the extra is absent.
     */
    private fun bytesAt(intent: Intent, name: String) = File(intent.getStringExtra(name)!!).readBytes()

    @Test
    fun pictureForType2OpensThePhotoPageWithACopy() {
        val chosen = picture(0xFF0000)
        val screen = picker(2)
        choose(screen, chosen)
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(LzpxfActivity::class.java.name, page.component!!.className)
        assertEquals(2, page.getIntExtra("type", 0))
        // Compares contents rather than paths, so the page may receive the picture at any file
        // path.
        assertArrayEquals(chosen.readBytes(), bytesAt(page, "imageUri"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun type7AsksForTwoPictures() {
        val main = picture(0xFF0000)
        val second = picture(0x0000FF)
        val screen = picker(7)
        choose(screen, main)
        // The second call's gallery checks pass only if the picker opened the gallery again after
        // the first answer.
        choose(screen, second)
        val page = shadowOf(screen).nextStartedActivity
        assertArrayEquals(main.readBytes(), bytesAt(page, "imageUri"))
        assertArrayEquals(second.readBytes(), bytesAt(page, "imageUri_one"))
    }

    @Test
    fun videoTypesOpenTheLivePhotoPageAndLeavingOpensNothing() {
        val live = picker(5)
        choose(live, picture(0xFF0000))
        assertEquals(HzpActivity::class.java.name, shadowOf(live).nextStartedActivity.component!!.className)

        val left = picker(3)
        choose(left, null)
        // After a cancelled gallery, null here means no page was started.
        assertNull(shadowOf(left).nextStartedActivity)
        assertTrue(left.isFinishing)
    }
}
