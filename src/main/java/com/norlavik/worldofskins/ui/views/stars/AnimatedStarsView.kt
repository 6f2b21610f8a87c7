/*
 * Draws starCount circles, each with a fixed place, radius and colour. Each star's alpha follows a
 * sine of the clock, so twinkling needs no stored animation state. Stars are laid out again with
 * new random values on every size change. onDraw schedules the next frame only while running, so
 * onStop leaves the last frame showing.
 */
package com.norlavik.worldofskins.ui.views.stars

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.norlavik.worldofskins.R
import kotlin.math.sin
import kotlin.random.Random

/**
 * Twinkling stars scattered over the view. onStart/onStop start and stop the twinkling.
 */
class AnimatedStarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private class Star(val x: Float, val y: Float, val radius: Float, val phase: Float, val speed: Float, val color: Int)

    private val starCount: Int
    private val minSize: Float
    private val maxSize: Float
    private val colors: IntArray
    private var stars = listOf<Star>()
    private var running = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AnimatedStarsView)
        starCount = a.getInt(R.styleable.AnimatedStarsView_starsView_starCount, 50)
        // Defaults are 2 and 5 dp, in pixels; each size is a diameter and is halved into a radius
        // below.
        minSize = a.getDimension(R.styleable.AnimatedStarsView_starsView_minStarSize, 2 * resources.displayMetrics.density)
        maxSize = a.getDimension(R.styleable.AnimatedStarsView_starsView_maxStarSize, 5 * resources.displayMetrics.density)
        val colorsId = a.getResourceId(R.styleable.AnimatedStarsView_starsView_starColors, 0)
        // Without a colour array every star is white, and an entry that cannot be read as a colour
        // is also white.
        colors = if (colorsId == 0) intArrayOf(Color.WHITE) else resources.obtainTypedArray(colorsId).run {
            IntArray(length()) { getColor(it, Color.WHITE) }.also { recycle() }
        }
        a.recycle()
    }

    fun onStart() {
        running = true
        // Restarts the draw loop, which stops posting frames while running is false.
        invalidate()
    }

    fun onStop() {
        running = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        stars = List(starCount) {
            // Phases spread over about one full sine period of 6.3, so stars are out of step;
            // speeds of 1 to 3 give twinkle periods of about 6.3 to 2.1 seconds.
            Star(
                Random.nextFloat() * w, Random.nextFloat() * h,
                (minSize + Random.nextFloat() * (maxSize - minSize)) / 2,
                Random.nextFloat() * 6.3f, 1f + Random.nextFloat() * 2f, colors.random()
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        val t = SystemClock.uptimeMillis() / 1000f
        for (s in stars) {
            paint.color = s.color
            // Alpha is set after the colour because setting the colour also replaces the alpha;
            // (sin + 1) * 127 runs from 0 to 254.
            paint.alpha = ((sin(t * s.speed + s.phase) + 1f) * 127).toInt()
            canvas.drawCircle(s.x, s.y, s.radius, paint)
        }
        if (running) postInvalidateOnAnimation()
    }
}
