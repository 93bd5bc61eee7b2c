// Stand-in for Lottie's LottieAnimationView (served only as an AAR that needs AndroidX): a plain view that
// reads the animation asset as the real one does, shows its first solid layer's colour, and keeps the
// play state. It renders no frames.
package com.airbnb.lottie

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import org.json.JSONObject

class LottieAnimationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var imageAssetsFolder: String? = null
    var composition: JSONObject? = null
        private set
    var isAnimating = false
        private set

    /** Reads the animation from the app's assets; a missing or broken asset fails as in the real view. */
    fun setAnimation(assetName: String) {
        val json = try {
            JSONObject(context.assets.open(assetName).bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            throw IllegalStateException("Unable to parse composition $assetName", e)
        }
        composition = json
        json.optJSONArray("layers")?.optJSONObject(0)?.optString("sc")?.takeIf { it.isNotEmpty() }
            ?.let { setBackgroundColor(Color.parseColor(it)) }
    }

    fun playAnimation() {
        isAnimating = true
    }

    fun pauseAnimation() {
        isAnimating = false
    }

    fun cancelAnimation() {
        isAnimating = false
    }
}
