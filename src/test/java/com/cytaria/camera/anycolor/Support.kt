package com.cytaria.camera.anycolor

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Runs the main looper until the condition holds: the pages work on other threads too. */
fun waitUntil(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("timed out")
}

/** A small PNG file of one colour. */
fun picture(rgb: Int): File {
    val image = BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until 4) for (y in 0 until 4) image.setRGB(x, y, rgb)
    return File.createTempFile("picture", ".png").apply { ImageIO.write(image, "png", this) }
}

fun Activity.click(id: Int) = findViewById<View>(id).performClick()
