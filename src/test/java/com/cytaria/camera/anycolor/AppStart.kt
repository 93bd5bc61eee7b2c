/*
 * Robolectric test that opens the app's launcher screen, passing the type system property as the
 * type extra when it is set, and prints the text of every visible text view by walking the view
 * tree.
 */
package com.cytaria.camera.anycolor

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** The README's start command (mvn -B test -Dtest=AppStart -Dtype=N): opens the launcher screen, prints its texts. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        StandInServer().start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Without -Dtype the intent carries no type extra, and the screen uses its own default.
        System.getProperty("type")?.let { launch.putExtra("type", it.toInt()) }
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are read.
        show(Robolectric.buildActivity(screen, launch).setup().get().window.decorView)
    }

    private fun show(view: View) {
        // isShown leaves out text views that are hidden themselves or sit inside a hidden parent.
        if (view is TextView && view.isShown) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
