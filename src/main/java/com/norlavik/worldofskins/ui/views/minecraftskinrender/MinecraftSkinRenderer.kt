/*
 * Holds the state for a 3D skin preview and turns it into square bitmaps on demand. Setters store
 * the texture, model type, angles in degrees, zoom and run mode, and frame(size) reads them all on
 * each call. frame rebuilds the pixel data and mesh, poses the limbs with a time-based swing,
 * turns and projects the model, and rasterises it into a fresh bitmap. Any change therefore shows
 * on the next frame with no extra step. mCharacter carries the running flag and the hidden parts
 * that frame checks.
 */
package com.norlavik.worldofskins.ui.views.minecraftskinrender

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import androidx.compose.ui.graphics.asImageBitmap
import com.norlavik.worldofskins.utils.SoftwareRenderer
import com.norlavik.worldofskins.utils.V3
import com.norlavik.worldofskins.utils.buildPlayerModel
import com.norlavik.worldofskins.utils.d2r
import com.norlavik.worldofskins.utils.loadSkinPixels
import com.norlavik.worldofskins.utils.lookAt
import com.norlavik.worldofskins.utils.perspective
import com.norlavik.worldofskins.utils.rotateAroundPivot
import kotlin.math.sin

/**
 * Keeps the skin, angles, zoom, run mode and model type (Alex or Steve) its callers set, and draws
 * frames of the player model with the project's software renderer. The nullChar texture is shown
 * until a skin is loaded.
 */
class MinecraftSkinRenderer @JvmOverloads constructor(
    context: Context?,
    nullChar: Int,
    private var isAlex: Boolean = false
) {
    /**
     * Decoded once at construction; with no context it stays null, and frame then yields nothing
     * until a skin is set.
     */
    private val nullSkin = context?.resources?.openRawResource(nullChar)?.use { BitmapFactory.decodeStream(it) }

    /** Null until a texture has been loaded. */
    var skin: Bitmap? = null
        private set
    var xRotation = 0f
        private set
    var yRotation = 0f
        private set
    var zRotation = 0f
        private set
    private var superRun = false
    private var zoom = 45f

    @JvmField
    val mCharacter = Character()

    class Character {
        internal var running = false
        // Parts in this set are skipped when drawing; hiding a part twice leaves one entry.
        internal val hidden = mutableSetOf<BodyPart>()

        fun setRunning(running: Boolean) {
            this.running = running
        }

        fun setBodyPartVisible(part: BodyPart, visible: Boolean) {
            if (visible) hidden.remove(part) else hidden.add(part)
        }
    }

    fun updateTexture(bitmap: Bitmap?) {
        skin = bitmap
    }

    /**
     * A null bitmap counts as classic; otherwise a skin that fails SkinRender.isSteveSkin is drawn
     * with slim arms.
     */
    fun updateTextureExtras(bitmap: Bitmap?) = updateTextureExtras(bitmap, bitmap != null && !SkinRender.isSteveSkin(bitmap))

    fun updateTextureExtras(bitmap: Bitmap?, isAlex: Boolean) {
        skin = bitmap
        this.isAlex = isAlex
    }

    fun setXRotate(angle: Float) {
        xRotation = angle
    }

    fun setYRotate(angle: Float) {
        yRotation = angle
    }

    fun setZRotate(angle: Float) {
        zRotation = angle
    }

    fun setSuperRun(superRun: Boolean) {
        this.superRun = superRun
    }

    /** Field of view in degrees: smaller is closer. */
    fun setZoom(zoom: Float) {
        this.zoom = zoom
    }

    internal fun frame(size: Int): Bitmap? {
        // A set skin wins over the placeholder; with neither there is no frame.
        val texture = skin ?: nullSkin ?: return null
        val (pixels, w, h) = loadSkinPixels(texture.asImageBitmap())
        // Meshes come as head, body, right arm, left arm, right leg, left leg, then their overlays.
        val model = buildPlayerModel(w, h, isAlex, true)
        val swing = if (mCharacter.running) {
            // The swing follows the clock, so it moves only while frames keep being requested. A
            // divisor of 120 gives about 754 ms per full swing at amplitude 0.7; super run halves
            // that period and raises the amplitude to 1.2.
            sin(SystemClock.uptimeMillis() / if (superRun) 60f else 120f) * if (superRun) 1.2f else 0.7f
        } else 0f
        // Shoulder pivot distance from the centre line: 4 / 2 + 4 = 6 for classic arms, 3 / 2 + 4
        // = 5.5 for slim ones.
        val arm = (if (isAlex) 3 else 4) / 2f + 4f
        val centre = V3(0f, 16f, 0f)
        // The camera sits 50 units in front at the model's mid height, looking at the centre with
        // y up.
        val view = lookAt(V3(0f, 16f, 50f), centre, V3(0f, 1f, 0f))
        val proj = perspective(zoom, 1f, 1f, 200f)
        val fb = SoftwareRenderer(size, size)
        // PARTS must hold one entry per mesh in mesh order, because the mesh index picks the part
        // that is checked against the hidden set.
        model.meshes.forEachIndexed { i, mesh ->
            if (PARTS[i] in mCharacter.hidden) return@forEachIndexed
            // Limbs swing about their shoulder or hip, then the whole model turns about its centre.
            val (angle, pivot) = when (i % 6) {
                // Index modulo 6 makes each overlay move with its base part: mesh 8 swings like
                // arm 2, and mesh 11 like leg 5.
                2 -> swing to V3(-arm, 24f, 0f)
                3 -> -swing to V3(arm, 24f, 0f)
                // Limbs swing in opposite pairs: the right arm and left leg take +swing, the left
                // arm and right leg take -swing.
                4 -> -swing to V3(-2f, 12f, 0f)
                5 -> swing to V3(2f, 12f, 0f)
                else -> 0f to centre
            }
            fb.draw(mesh, { p ->
                val posed = rotateAroundPivot(p, pivot, angle, 0f, 0f)
                // The limb pose comes first, then the whole-model turn, both before the view
                // matrix; swapping them would swing limbs about pivots that have already turned.
                val v = view.mul(rotateAroundPivot(posed, centre, d2r(xRotation), d2r(yRotation), d2r(zRotation)))
                proj.mul(V3(v.x, v.y, v.z))
            }, pixels, w, h)
        }
        // Each call builds its own renderer and bitmap, so frames share no buffers.
        return Bitmap.createBitmap(fb.color, size, size, Bitmap.Config.ARGB_8888)
    }

    private companion object {
        val PARTS = arrayOf(
            BodyPart.HEAD, BodyPart.BODY, BodyPart.RIGHT_ARM, BodyPart.LEFT_ARM, BodyPart.RIGHT_LEG, BodyPart.LEFT_LEG,
            BodyPart.HAT, BodyPart.JACKET, BodyPart.RIGHT_SLEEVE, BodyPart.LEFT_SLEEVE,
            BodyPart.RIGHT_LEG_OVERLAY, BodyPart.LEFT_LEG_OVERLAY
        )
    }
}
