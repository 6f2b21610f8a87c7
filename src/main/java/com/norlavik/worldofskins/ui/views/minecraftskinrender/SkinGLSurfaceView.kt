/*
 * Paints the renderer's frames on the view's canvas instead of a GL surface. Each square frame is
 * scaled to the largest centred square, and in continuous mode the next draw is requested after
 * each one. Touch drags add to the renderer's angles. Nothing shows until setRenderer has set
 * mRenderer.
 */
package com.norlavik.worldofskins.ui.views.minecraftskinrender

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceView
import kotlin.math.min

/**
 * Shows the frames of its MinecraftSkinRenderer, drawn in software on this view's own canvas; the
 * SurfaceView base takes the holder and z-order settings its callers give. Dragging turns the
 * model.
 */
class SkinGLSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs) {

    lateinit var mRenderer: MinecraftSkinRenderer
    var renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    private var density = 1f
    private var lastX = 0f
    private var lastY = 0f
    private val dst = Rect()

    init {
        // SurfaceView skips onDraw by default; without this the canvas would never be painted.
        setWillNotDraw(false)
    }

    /** There is no EGL surface to configure. */
    fun setEGLConfigChooser(red: Int, green: Int, blue: Int, alpha: Int, depth: Int, stencil: Int) {}

    fun setRenderer(renderer: MinecraftSkinRenderer, density: Float) {
        mRenderer = renderer
        this.density = density
        invalidate()
    }

    fun requestRender() = invalidate()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN && ::mRenderer.isInitialized) {
            // Dividing by density makes one dp of drag equal one degree: horizontal moves turn
            // about y and vertical moves about x. The down event only records the start point, so
            // the first move does not jump.
            mRenderer.setYRotate(mRenderer.yRotation + (event.x - lastX) / density)
            mRenderer.setXRotate(mRenderer.xRotation + (event.y - lastY) / density)
            invalidate()
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    override fun onDraw(canvas: Canvas) {
        if (!::mRenderer.isInitialized) return
        val side = min(width, height)
        if (side <= 0) return
        // Frames are capped at 400 pixels and scaled up: in a 1080 by 720 view a 400-pixel frame
        // fills (180, 0, 900, 720).
        mRenderer.frame(side.coerceAtMost(400))?.let {
            dst.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
            canvas.drawBitmap(it, null, dst, null)
        }
        if (renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) postInvalidateOnAnimation()
    }
}
