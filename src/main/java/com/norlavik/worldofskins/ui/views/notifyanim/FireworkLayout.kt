/*
 * Each add call makes a new view and hands it to fly, which places it at an edge and runs one
 * ViewPropertyAnimator that moves, turns and fades it, then removes it. Snowflakes start just
 * above the top at a random x and fall to the bottom, staying opaque. Hearts and text start at the
 * bottom with their left edge at mid width, rise into the top 40 percent of the height and fade
 * out.
 */
package com.norlavik.worldofskins.ui.views.notifyanim

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.norlavik.worldofskins.data.extensions.toPx
import kotlin.random.Random

/**
 * Overlay that animates short-lived views: snowflakes fall from the top edge, hearts and emoji burst
 * up from the bottom and fade. Each view is removed when its animation ends.
 */
class FireworkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun addSnowView(drawable: Drawable?) {
        // A random size of 8 to 19 before toPx, and a fall lasting from 4 seconds to just under 8.
        val size = Random.nextInt(8, 20).toPx()
        fly(ImageView(context).apply { setImageDrawable(drawable) }, size, true, Random.nextLong(4000, 8000))
    }

    fun addHeart(drawable: Drawable) =
        fly(ImageView(context).apply { setImageDrawable(drawable) }, 24.toPx(), false, 1500)

    fun addTextView(text: String) =
        fly(TextView(context).apply { this.text = text; textSize = 24f }, LayoutParams.WRAP_CONTENT, false, 1500)

    private fun fly(view: View, size: Int, falling: Boolean, duration: Long) {
        // Before layout there is no room to place anything, so the view is dropped rather than
        // added.
        if (width == 0 || height == 0) return
        addView(view, LayoutParams(size, size))
        val startX = if (falling) Random.nextInt(width).toFloat() else width / 2f
        view.x = startX
        view.y = if (falling) -size.toFloat() else height.toFloat()
        // The sideways drift reaches up to a third of the width each way: a width of 900 gives
        // -300 to 300.
        view.animate()
            .x(startX + Random.nextInt(-width / 3, width / 3 + 1))
            .y(if (falling) height.toFloat() else height * Random.nextFloat() * 0.4f)
            .rotation(Random.nextInt(-180, 180).toFloat())
            .alpha(if (falling) 1f else 0f)
            .setDuration(duration)
            .withEndAction { removeView(view) }
            .start()
    }
}
