/*
 * Rasterizes textured triangle meshes into a row-major ARGB buffer, indexed y*width + x, paired
 * with a matching depth buffer. Each draw projects vertices through the supplied transform. It
 * then fills each covered pixel with a perspective-correct texel blended over the existing color.
 * Depth persists across draws until clear, so meshes drawn in sequence hide one another.
 */
package com.norlavik.worldofskins.utils

import androidx.compose.ui.graphics.ImageBitmap
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class SoftwareRenderer(val width: Int, val height: Int) {
    val color = IntArray(width*height){0x00000000}
    val depth = FloatArray(width*height){Float.POSITIVE_INFINITY}

    /**
     * Infinite depth lets the first fragment at any pixel pass the depth test.
     */
    fun clear(argb: Int = 0xFF1B1E28.toInt()) {
        color.fill(argb); depth.fill(Float.POSITIVE_INFINITY)
    }

    fun draw(mesh: Mesh, mvp4: (V3)->P4, skin: IntArray, texW: Int, texH: Int, zBias: Float = 0f) {
        // Screen-space vertex with perspective-correct texture coordinates
        data class TV(val sx: Float, val sy: Float, val z: Float, val invW: Float, val uOverW: Float, val vOverW: Float)

        // Transform verts
        val tv = Array(mesh.verts.size) { i ->
            val p = mvp4(mesh.verts[i].p)
            val invW = 1f/p.w
            val xn = p.x*invW; val yn = p.y*invW; val zn = p.z*invW
            /**
             * Maps xn from -1..1 to 0..width-1; y is negated so yn 1 lands on row 0.
             */
            val sx = (xn*0.5f + 0.5f)*(width-1)
            val sy = (-yn*0.5f + 0.5f)*(height-1)
            /**
             * Storing u/w, v/w and 1/w lets them interpolate linearly on screen, and they are
             * divided back by 1/w per pixel.
             */
            TV(sx, sy, zn + zBias, invW, mesh.verts[i].uv.u*invW, mesh.verts[i].uv.v*invW)
        }
        for (t in mesh.tris) {
            val a = tv[t.a]; val b = tv[t.b]; val c = tv[t.c]
            val minX = floor(min(a.sx,min(b.sx,c.sx))).toInt().coerceIn(0,width-1)
            val maxX = ceil (max(a.sx,max(b.sx,c.sx))).toInt().coerceIn(0,width-1)
            val minY = floor(min(a.sy,min(b.sy,c.sy))).toInt().coerceIn(0,height-1)
            val maxY = ceil (max(a.sy,max(b.sy,c.sy))).toInt().coerceIn(0,height-1)

            val e0 = b.sy - c.sy
            val e1 = a.sx - c.sx
            val e2 = c.sx - b.sx
            // This is twice the signed area, and near-zero triangles are skipped. Dividing the
            // weights by it accepts either winding, so no triangle is culled.
            val area = e0*e1 + (a.sy - c.sy)*e2
            if (abs(area) < 1e-5f) continue

            for (y in minY..maxY) for (x in minX..maxX) {
                val dx = x - c.sx; val dy = y - c.sy
                val w0 = (e0*dx + e2*dy)/area
                val w1 = ((c.sy - a.sy)*dx + dy*e1)/area
                val w2 = 1f - w0 - w1
                if (w0 < 0 || w1 < 0 || w2 < 0) continue
                val z = a.z*w0 + b.z*w1 + c.z*w2
                val idx = y*width + x
                // Smaller z wins; equal depth fails.
                if (!(z >= depth[idx])) {
                    val invW = a.invW*w0 + b.invW*w1 + c.invW*w2
                    val uPers = (a.uOverW*w0 + b.uOverW*w1 + c.uOverW*w2)/invW
                    val vPers = (a.vOverW*w0 + b.vOverW*w1 + c.vOverW*w2)/invW
                    val argb = sampleNearest(skin, texW, texH, uPers, vPers)
                    val a8 = (argb ushr 24) and 0xFF
                    // Fully transparent texels write neither color nor depth, so they hide
                    // nothing.
                    if (a8 != 0) {
                        // alpha blend over the existing pixel
                        val dst = color[idx]
                        val sa = a8
                        // Example: red 255 at alpha 128 over black gives (255*128 + 127)/255 =
                        // 128.
                        val r = (((argb shr 16) and 0xFF)*sa + ((dst shr 16) and 0xFF)*(255-sa) + 127)/255
                        val g = (((argb shr 8 ) and 0xFF)*sa + ((dst shr 8 ) and 0xFF)*(255-sa) + 127)/255
                        val b = ( (argb         and 0xFF)*sa + ( dst         and 0xFF)*(255-sa) + 127)/255
                        val aOut = (sa + (((dst ushr 24) and 0xFF)*(255-sa) + 127)/255)
                        color[idx] = (aOut shl 24) or (r shl 16) or (g shl 8) or b
                        // Partly transparent texels still write depth, so farther surfaces drawn
                        // later are hidden behind them.
                        depth[idx] = z
                    }
                }
            }
        }
    }

    fun toComposeImage(): ImageBitmap = makeImageBitmapFromArgb(color, width, height)
}
