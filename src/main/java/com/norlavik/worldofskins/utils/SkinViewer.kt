/*
 * Renders a player skin as a small 3D figure by software rasterisation and returns it as an
 * ImageBitmap. Skin pixels are read into a row-major ARGB array, and the arm width comes from a
 * transparency test. The code then builds box meshes for head, body, arms and legs, plus an
 * inflated outer layer, with UV rects from UVFactory. One path renders the static model through
 * renderSkinImageBitmap; the other builds a Rig, rotates each part about its joint pivot for a
 * chosen Pose, and renders through renderModelImageBitmap. Both paths fit a perspective camera
 * around the model and draw every mesh with SoftwareRenderer.
 */
package com.norlavik.worldofskins.utils

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.IntSize
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * The base64 text becomes a Bitmap through Base64Util and is rendered at 800×800 with the outer
 * layer. The caller's angleX drives yaw and angleY drives pitch. A distance of 0.9 loses to the
 * fitted distance inside renderSkinImageBitmap's max, so the camera sits at about 135 units for an
 * upright model.
 */
suspend fun generateSkin3DPreview(base64: String, angleY: Int, angleX: Int): ImageBitmap {
    val skin = Base64Util.decodeBase64WithoutSubString(base64).asImageBitmap()
    return renderSkinImageBitmap(
        skin = skin,
        canvasSize = IntSize(800, 800),
        angleYDeg = angleX.toFloat(),
        angleXDeg = angleY.toFloat(),
        includeOuterLayer = true,
        distance = 0.9f,
        fovDeg = 15f,
        margin = 1f
    )
}

/**
 * The pose index picks a preset: 1 jump, 2 sit, 3 wave, 4 arms up, 5 T-pose, and any other value
 * idle. The skin is tested for slim arms before the rig is built, because arm width changes both
 * the geometry and the UV rects. As in the static path, angleX becomes yaw and angleY becomes
 * pitch.
 */
suspend fun generateSkin3DPreviewWithPos(base64: String, angleY: Int, angleX: Int, pose: Int): ImageBitmap {
    val bmp: ImageBitmap = Base64Util.decodeBase64WithoutSubString(base64).asImageBitmap()
    val (skinArgb, w, h) = loadSkinPixels(bmp)
    val selectedPose: Pose = when (pose) {
        1 -> poseJump()
        2 -> poseSit()
        3 -> poseWaveRight()
        4 -> poseArmsUp()
        5 -> poseTPose()
        else -> poseIdle()
    }
    val alex = isAlexSlim(skinArgb, w, h)
    val baseRig = buildRig(w, h, alex, includeOuter = true)
    val posedModel = applyPose(baseRig, selectedPose)
    return renderModelImageBitmap(
        model = posedModel,
        skin = skinArgb,
        texW = w,
        texH = h,
        canvasSize = IntSize(1000, 1000),
        fovDeg = 15f,
        margin = 1f,
        angleYDeg = angleX.toFloat(),
        angleXDeg =  angleY.toFloat()
    )
}

/**
 * Keeps the last rendered image in remembered state and draws it into a centred square canvas.
 */
@Composable
fun SkinCanvas(
    skin: ImageBitmap,
    modifier: Modifier = Modifier,
    angleY: Int,
    angleX: Int
) {
    val renderedBmp = remember { mutableStateOf<ImageBitmap?>(null) }

    // Changes to the skin, angleY or angleX restart this render.
    LaunchedEffect(skin, angleY, angleX) {
        // The suspend render runs inside the effect's coroutine, and its result is written to
        // state, which makes the Canvas redraw.
        renderedBmp.value = renderSkinImageBitmap(
            skin = skin,
            canvasSize = IntSize(800, 800),
            angleYDeg = angleX.toFloat(),
            angleXDeg = angleY.toFloat(),
            includeOuterLayer = true,
            distance = 0.9f,
            fovDeg = 15f,
            margin = 1f
        )
        println("check how many times")
    }

    Box(modifier) {
        Canvas(
            Modifier
                .aspectRatio(1f)
                .align(Alignment.Center)
        ) {
            // Until the first render finishes the state is null, and the canvas draws nothing.
            val bmp = renderedBmp.value ?: return@Canvas
            // aspectRatio(1f) makes the canvas square, so the shorter side sizes the image;
            // FilterQuality.None keeps texel edges hard when the 800 px image is scaled.
            val side = size.minDimension.toInt()
            drawImage(
                image = bmp,
                dstSize = IntSize(side, side),
                filterQuality = FilterQuality.None
            )
        }
    }
}

/**
 * Takes the model's axis-aligned bounds centre as the look-at target and the largest vertex
 * distance from it as the radius. It backs the camera off until that sphere fits half the field of
 * view, orbits the eye by yaw and pitch, and rasterises every mesh in model order. Base meshes
 * come first in applyPose's list and outer ones after.
 */
suspend fun renderModelImageBitmap(
    model: Model,
    skin: IntArray,
    texW: Int,
    texH: Int,
    canvasSize: IntSize,
    fovDeg: Float,
    margin: Float,
    angleYDeg: Float,
    angleXDeg: Float
): ImageBitmap {
    // The ±1e9 sentinels are replaced as soon as any vertex is seen, so they hold only while the
    // model has no vertices.
    var minX = 1e9f; var minY = 1e9f; var minZ = 1e9f
    var maxX = -1e9f; var maxY = -1e9f; var maxZ = -1e9f
    for (m in model.meshes) for (v in m.verts) {
        val p = v.p
        if (p.x < minX) minX = p.x; if (p.y < minY) minY = p.y; if (p.z < minZ) minZ = p.z
        if (p.x > maxX) maxX = p.x; if (p.y > maxY) maxY = p.y; if (p.z > maxZ) maxZ = p.z
    }
    val target = V3((minX + maxX) / 2f, (minY + maxY) / 2f, (minZ + maxZ) / 2f)

    var r2 = 0f
    for (m in model.meshes) for (v in m.verts) {
        val dx = v.p.x - target.x; val dy = v.p.y - target.y; val dz = v.p.z - target.z
        val d2 = dx * dx + dy * dy + dz * dz
        if (d2 > r2) r2 = d2
    }
    val radius = sqrt(r2)

    // Uses tan, so the sphere's radius fits the view's half-height at the distance of the centre.
    // For example, radius 17.7 with fov 15° gives 17.7 / 0.1317 ≈ 134, and the ×1.1 pad then gives
    // about 148.
    val fitDist = (radius * margin) / tan(toRadians((fovDeg * 0.5f).toDouble()).toFloat())
    val dist = fitDist * 1.1f

    val yaw   = toRadians(angleYDeg.toDouble()).toFloat()
    // Pitch is clamped to ±80° so the view direction never lines up with the (0,1,0) up vector. If
    // it did, lookAt's cross product would be zero and normalize would produce NaN.
    val pitch = toRadians(angleXDeg.coerceIn(-80f, 80f).toDouble()).toFloat()
    // Spherical orbit about the target: at yaw 0 and pitch 0 the eye sits dist along +Z, facing
    // the boxes' front (+Z) faces; yaw 90° moves it to +X.
    val eye = V3(
        target.x + dist * cos(pitch) * sin(yaw),
        target.y + dist * sin(pitch),
        target.z + dist * cos(pitch) * cos(yaw)
    )

    val view = lookAt(eye, target, V3(0f, 1f, 0f))
    val aspect = canvasSize.width.toFloat() / canvasSize.height.toFloat()
    // A far plane of dist plus ten radii keeps the whole model, which spans at most dist ± radius,
    // inside the depth range.
    val proj = perspective(fovDeg, aspect, 0.02f, dist + radius * 10f)

    // Only x, y, z of the view result are passed on as a V3, so the projection receives a fresh
    // point rather than the view's full output.
    val vp: (V3) -> P4 = { world -> val v = view.mul(world); proj.mul(V3(v.x, v.y, v.z)) }

    val fb = SoftwareRenderer(canvasSize.width, canvasSize.height)
    for (m in model.meshes) fb.draw(m, vp, skin, texW, texH, 0f)


    return fb.toComposeImage()
}

/**
 * The pixels must be row-major ARGB with at least width×height entries, since setPixels reads with
 * a stride of width starting at offset 0.
 */
internal fun makeImageBitmapFromArgb(
    pixels: IntArray,
    width: Int,
    height: Int
): ImageBitmap {
    val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    b.setPixels(pixels, 0, width, 0, 0, width, height)
    return b.asImageBitmap()
}

/**
 * A column-major perspective matrix in the OpenGL layout. f is cot(fov/2), for example about 7.60
 * at 15°. The third column sends eye-space z in [-near, -far] to [-1, 1] after division by w, and
 * the -1 makes w equal -z.
 */
fun perspective(fovDeg: Float, aspect: Float, near: Float, far: Float): Mat4 {
    val f = 1f / tan(toRadians((fovDeg * 0.5f).toDouble())).toFloat()
    val nf = 1f / (near - far)
    return Mat4(
        floatArrayOf(
            f / aspect, 0f, 0f, 0f,
            0f, f, 0f, 0f,
            0f, 0f, (far + near) * nf, -1f,
            0f, 0f, (2f * far * near) * nf, 0f
        )
    )
}

/**
 * The length is not checked, so a zero vector gives NaN components from 0/0.
 */
private fun normalize(v: V3): V3 {
    val l = sqrt(v.x * v.x + v.y * v.y + v.z * v.z)
    return V3(v.x / l, v.y / l, v.z / l)
}
private fun sub(a: V3, b: V3) = V3(a.x - b.x, a.y - b.y, a.z - b.z)
private fun cross(a: V3, b: V3) = V3(
    a.y * b.z - a.z * b.y,
    a.z * b.x - a.x * b.z,
    a.x * b.y - a.y * b.x
)

/**
 * Builds a right-handed view basis: f points from eye to centre, s = f × up is right, and u = s ×
 * f is the true up. These go into a column-major matrix whose last column holds the negated dot
 * products, so the eye maps to the origin looking down -Z.
 */
fun lookAt(eye: V3, center: V3, up: V3): Mat4 {
    val f = normalize(sub(center, eye))
    val s = normalize(cross(f, up))
    val u = cross(s, f)
    val m = floatArrayOf(
        s.x,  u.x, -f.x, 0f,
        s.y,  u.y, -f.y, 0f,
        s.z,  u.z, -f.z, 0f,
        -(s.x * eye.x + s.y * eye.y + s.z * eye.z),
        -(u.x * eye.x + u.y * eye.y + u.z * eye.z),
        (f.x * eye.x + f.y * eye.y + f.z * eye.z),
        1f
    )
    return Mat4(m)
}

// --- World-only rotation (no pivot) ---
private fun worldRot(p: V3, Ax: Float, Ay: Float): V3 {
    val cosY = cos(Ay); val sinY = sin(Ay)
    val x1 =  cosY*p.x + sinY*p.z
    val z1 = -sinY*p.x + cosY*p.z
    val cosX = cos(Ax); val sinX = sin(Ax)
    val y2 =  cosX*p.y - sinX*z1
    val z2 =  sinX*p.y + cosX*z1
    return V3(x1, y2, z2)
}
/**
 * Returns the lowest and highest y over all vertices after worldRot; for a model with no vertices
 * the pair stays (+∞, −∞).
 */
private fun boundsYAfterRotation(model: Model, angleXRad: Float, angleYRad: Float): Pair<Float, Float> {
    var minY = Float.POSITIVE_INFINITY
    var maxY = Float.NEGATIVE_INFINITY
    for (m in model.meshes) for (v in m.verts) {
        val wp = worldRot(v.p, angleXRad, angleYRad)
        if (wp.y < minY) minY = wp.y
        if (wp.y > maxY) maxY = wp.y
    }
    return minY to maxY
}

// --- Cheap bounding sphere (center+radius) ---
private fun boundingSphereRadius(model: Model): Pair<V3, Float> {
    var minX = Float.POSITIVE_INFINITY; var minY = Float.POSITIVE_INFINITY; var minZ = Float.POSITIVE_INFINITY
    var maxX = Float.NEGATIVE_INFINITY; var maxY = Float.NEGATIVE_INFINITY; var maxZ = Float.NEGATIVE_INFINITY
    for (m in model.meshes) for (v in m.verts) {
        val p = v.p
        if (p.x < minX) minX = p.x; if (p.y < minY) minY = p.y; if (p.z < minZ) minZ = p.z
        if (p.x > maxX) maxX = p.x; if (p.y > maxY) maxY = p.y; if (p.z > maxZ) maxZ = p.z
    }
    val c = V3((minX + maxX) * 0.5f, (minY + maxY) * 0.5f, (minZ + maxZ) * 0.5f)
    var r2 = 0f
    for (m in model.meshes) for (v in m.verts) {
        val dx = v.p.x - c.x; val dy = v.p.y - c.y; val dz = v.p.z - c.z
        val d2 = dx*dx + dy*dy + dz*dz
        if (d2 > r2) r2 = d2
    }
    return c to sqrt(r2)
}

/**
 * Builds the unposed player model and fits the camera with boundingSphereRadius. The aspect is
 * always 1 whatever canvasSize is, so a non-square canvas stretches the image.
 */
suspend fun renderSkinImageBitmap(
    skin: ImageBitmap,
    canvasSize: IntSize,
    angleYDeg: Float,
    angleXDeg: Float,
    includeOuterLayer: Boolean = true,
    distance: Float? = null,
    fovDeg: Float = 35f,
    margin: Float = 1.15f
): ImageBitmap {
    val (argb, texW, texH) = loadSkinPixels(skin)
    val alex = isAlexSlim(argb, texW, texH)

    val model = buildPlayerModel(texW, texH, alex, includeOuterLayer)

    // Cheap camera fit using model bounds (not per-pixel)
    val (center, radius) = boundingSphereRadius(model)

    // Fit distance so sphere fits the vertical FOV, then add margin
    // Using vertical FOV:
    val s = sin(toRadians((fovDeg * 0.5f).toDouble()).toFloat())
    // r / sin(θ) is the distance at which a sphere of radius r just touches a view cone of
    // half-angle θ; at 15° this is r / 0.1305.
    val fitDist = (radius * margin) / s

    // A given distance can only move the camera further out than fitDist. For example, 0.9 against
    // a fitted 135.5 yields 135.5, and null yields 1.1 × fitDist.
    val finalDist = max(distance ?: (fitDist * 1.1f), fitDist)

    val yaw   = toRadians(angleYDeg.toDouble()).toFloat()
    val pitch = toRadians(angleXDeg.coerceIn(-80f, 80f).toDouble()).toFloat()
    val eye = V3(
        center.x + finalDist * cos(pitch) * sin(yaw),
        center.y + finalDist * sin(pitch),
        center.z + finalDist * cos(pitch) * cos(yaw)
    )
    val view = lookAt(eye, center, V3(0f, 1f, 0f))
    val proj = perspective(fovDeg, aspect = 1f, near = 0.5f, far = finalDist + 300f)

    val vp: (V3) -> P4 = { world ->
        val v = view.mul(renderSkinWorld(world))
        proj.mul(V3(v.x, v.y, v.z))
    }

    val fb = SoftwareRenderer(canvasSize.width, canvasSize.height)
    for (m in model.meshes) {
        fb.draw(m, vp, argb, texW, texH, 0f)
    }

    return fb.toComposeImage()
}

/**
 * Returns its argument unchanged, so the view-projection sees model coordinates as world
 * coordinates.
 */
private fun renderSkinWorld(p: V3): V3 = p  // no-op

/**
 * Turns a pixel rectangle into UVs shrunk inwards by a tiny fraction of a texel, so nearest
 * sampling at an exact edge stays inside the rectangle. For example, x=8, w=8 on a 64-wide texture
 * gives u0 ≈ 0.125 and u1 ≈ 0.25.
 */
fun rectUV(x:Int,y:Int,w:Int,h:Int, texW:Int,texH:Int): Rect {
    val eps = 0.0001f // set to 0f if you want flush edges
    val du = eps / texW
    val dv = eps / texH
    val u0 = x / texW.toFloat()      + du
    val v0 = y / texH.toFloat()      + dv
    val u1 = (x + w) / texW.toFloat() - du
    val v1 = (y + h) / texH.toFloat() - dv
    return Rect(u0, v0, u1, v1)
}
/**
 * Swapping u0 and u1 makes the quad's left corners read the rect's right edge, mirroring the face
 * horizontally.
 */
fun flipH(r: Rect) = Rect(u0 = r.u1, v0 = r.v0, u1 = r.u0, v1 = r.v1)
/**
 * Left and right are each mirrored, each on its own side. Top, bottom, front and back are kept as
 * they are.
 */
fun UVRects.mirrorSides() = UVRects(
    left   = flipH(left),
    right  = flipH(right),
    top    = top,
    bottom = bottom,
    front  = front,
    back   = back
)

/**
 * Converts degrees to radians as Float; every pose angle goes through it.
 */
fun d2r(d: Float) = toRadians(d.toDouble()).toFloat()

/**
 * Each Triple holds rotations about X, Y and Z in radians, as applyPoseT reads them. Parts left
 * out take the Pose defaults.
 */
fun poseIdle(): Pose {
    return Pose(
        // slight natural motion so it doesn't look “machine stiff”
        body      = Triple(0f, d2r(5f), 0f),              // near-neutral torso
        armR      = Triple(d2r(5f), d2r(10f), d2r(-5f)),
        armL      = Triple(d2r(0f), d2r(-10f), d2r(5f)),
        legR      = Triple(d2r(5f), 0f, 0f),
        legL      = Triple(d2r(-5f), 0f, 0f),
    )
}

fun poseTPose(): Pose {
    return Pose(
        body      = Triple(d2r(10f), 0f, 0f),
        head      = Triple(d2r(5f), 0f, 0f),
        armR      = Triple(d2r(-5f), d2r(20f), d2r(-10f)),
        armL      = Triple(d2r(-5f), d2r(-20f), d2r(10f)),
        legR      = Triple(d2r(20f), 0f, d2r(-12f)),
        legL      = Triple(d2r(20f), 0f, d2r(12f)),
    )
}

fun poseArmsUp(): Pose {
    return Pose(
        body      = Triple(0f, 0f, 0f),
        head      = Triple(0f, 0f, 0f),
        armR      = Triple(d2r(-40f), 0f, 0f),
        armL      = Triple(d2r(-40f), 0f, 0f),
    )
}

/**
 * The -80° X turn about the hip pivot swings the leg forward. A foot 12 units below the hip goes
 * from (0,-12,0) to about (0,-2.1,11.8), toward +Z. Body and head drop 1.2 units after rotation.
 */
fun poseSit(): Pose {
    return Pose(
        offsetBodyY      = -1.2f,
        offsetHeadY      = -1.2f,
        body      = Triple(d2r(-10f), 0f, 0f),
        armR      = Triple(d2r(-2f), 0f, d2r(-10f)),
        armL      = Triple(d2r(-2f), 0f, d2r(10f)),
        legR      = Triple(d2r(-80f), d2r(-5f), 0f),
        legL      = Triple(d2r(-80f), d2r(5f), 0f),
    )
}

fun poseJump(): Pose {
    return Pose(
        body      = Triple(d2r(10f), 0f, 0f),
        head      = Triple(d2r(-5f), 0f, 0f),
        armR      = Triple(d2r(-70f), d2r(10f), d2r(10f)),
        armL      = Triple(d2r(-70f), d2r(-10f), d2r(-10f)),
        legR      = Triple(d2r(20f), 0f, 0f),
        legL      = Triple(d2r(20f), 0f, 0f),
    )
}

fun poseWaveRight(): Pose {
    return Pose(
        armR      = Triple(d2r(-70f), d2r(10f), d2r(5f)), // right arm up + out (waving) + slight up twist
        armL      = Triple(d2r(0f), 0f, 0f),          // keep left arm down for contrast
        head      = Triple(0f, d2r(10f), 0f)
    )
}

/**
 * A zero offset returns the same mesh object. Otherwise the result has new vertices but shares the
 * triangle list and UV objects with the input.
 */
private fun translateMeshY(mesh: Mesh, dy: Float): Mesh {
    if (dy == 0f) return mesh
    val der = mesh.verts.map { Vertex(V3(it.p.x, it.p.y + dy, it.p.z), it.uv) }.toMutableList()
    return Mesh(
        der,
        mesh.tris
    )
}

private fun applyPoseT(mesh: Mesh, pivot: V3, rotation: Triple<Float, Float, Float>): Mesh {
    // Triple: (pitch=X, yaw=Y, roll=Z)
    return transformMesh(
        mesh = mesh, pivot = pivot,
        rx = rotation.first, ry = rotation.second, rz = rotation.third
    )
}


/**
 * Each outer mesh gets the same pivot, rotation and Y offset as its base part, so both layers move
 * as one. Only body and head receive the Y offsets. Base meshes are listed before outer ones, and
 * the renderer draws them in that order.
 */
private fun applyPose(rig: Rig, pose: Pose): Model {
    // Rotate parts by pivot. Outer (2) arrive automatically if present.
    val out = mutableListOf<Mesh>()

    // Body (applies to both layers)
    out += translateMeshY(applyPoseT(rig.body, rig.pivotBody, pose.body), pose.offsetBodyY)
    out += translateMeshY(applyPoseT(rig.head, rig.pivotHead, pose.head), pose.offsetHeadY)
    out += applyPoseT(rig.armR, rig.pivotArmR, pose.armR)
    out += applyPoseT(rig.armL, rig.pivotArmL, pose.armL)
    out += applyPoseT(rig.legR, rig.pivotLegR, pose.legR)
    out += applyPoseT(rig.legL, rig.pivotLegL, pose.legL)

    rig.bodyOuter?.let { out += translateMeshY(applyPoseT(it, rig.pivotBody, pose.body), pose.offsetBodyY) }
    rig.headOuter?.let { out += translateMeshY(applyPoseT(it, rig.pivotHead, pose.head), pose.offsetHeadY) }
    rig.armROuter?.let { out += applyPoseT(it, rig.pivotArmR, pose.armR) }
    rig.armLOuter?.let { out += applyPoseT(it, rig.pivotArmL, pose.armL) }
    rig.legROuter?.let { out += applyPoseT(it, rig.pivotLegR, pose.legR) }
    rig.legLOuter?.let { out += applyPoseT(it, rig.pivotLegL, pose.legL) }

    return Model(out)
}

/**
 * Right-handed rotations about the X, Y and Z axes; for example, rotZ by 90° sends (1,0,0) to
 * (0,1,0).
 */
private fun rotX(p: V3, a: Float): V3 { val c = cos(a); val s = sin(a); return V3(p.x, p.y*c - p.z*s, p.y*s + p.z*c) }
private fun rotY(p: V3, a: Float): V3 { val c = cos(a); val s = sin(a); return V3(p.x*c + p.z*s, p.y, -p.x*s + p.z*c) }
private fun rotZ(p: V3, a: Float): V3 { val c = cos(a); val s = sin(a); return V3(p.x*c - p.y*s, p.x*s + p.y*c, p.z) }

/**
 * The point is moved to pivot space and turned about X, then Y, then Z, skipping zero angles, then
 * moved back. q is always a new V3 here, so the in-place adds leave the caller's p untouched.
 */
fun rotateAroundPivot(p: V3, pivot: V3, rx: Float, ry: Float, rz: Float): V3 {
    var q = V3(p.x - pivot.x, p.y - pivot.y, p.z - pivot.z)
    if (rx != 0f) q = rotX(q, rx)
    if (ry != 0f) q = rotY(q, ry)
    if (rz != 0f) q = rotZ(q, rz)
    q.x += pivot.x; q.y += pivot.y; q.z += pivot.z
    return q
}

/**
 * Gives a new vertex list with rotated positions; the triangle list and UV values are shared with
 * the input mesh.
 */
private fun transformMesh(mesh: Mesh, pivot: V3, rx: Float, ry: Float, rz: Float): Mesh {
    val nv = mesh.verts.map { v ->
        val w = rotateAroundPivot(v.p, pivot, rx, ry, rz)
        Vertex(w, v.uv)
    }.toMutableList()
    return Mesh(
        nv,
        mesh.tris
    )
}

/**
 * Uses the same box sizes and placements as buildPlayerModel, but its UV rects are not mirrored.
 * Pivots sit at the neck (y=24), shoulder tops (y=24), hips (y=12) and mid-torso (y=18). The arm
 * centre is armW/2 + 4, that is 6 for wide arms and 5.5 for slim ones, so each arm's inner face
 * touches the body's ±4 edge.
 */
fun buildRig(texW: Int, texH: Int, alex: Boolean, includeOuter: Boolean): Rig {
    val f = UVFactory(texW, texH)

    // Core parts (MC units)
    val armW = if (alex) 3 else 4

    val body = buildBox(8, 12, 4, f.bodyBase(), 0f, V3(0f, 12f, 0f))
    val head = buildBox(8,  8, 8, f.headBase(), 0f, V3(0f, 24f, 0f))
    val offset = armW * 0.5f + 4f
    val armR = buildBox(armW, 12, 4, f.armRightBase(armW), 0f, V3(-offset, 12f, 0f))
    val armL = buildBox(armW, 12, 4, f.armLeftBase (armW), 0f, V3(offset,  12f, 0f))
    val legR = buildBox(4,   12, 4, f.legRightBase(), 0f, V3(-2f,   0f,   0f))
    val legL = buildBox(4,   12, 4, f.legLeftBase (), 0f, V3(2f,   0f,   0f))

    // Outer layer (inflated)
    val headOuter = if (includeOuter) buildBox(8, 8, 8, f.headOuter(), inflate = 0.5f, translate = V3(0f, 24f, 0f)) else null
    val bodyOuter = if (includeOuter) buildBox(8, 12, 4, f.bodyOuter(), inflate = 0.5f, translate = V3(0f, 12f, 0f)) else null
    val armROuter = if (includeOuter) buildBox(armW, 12, 4, f.armRightOuter(armW), inflate = 0.5f, translate = V3(-offset,  12f, 0f)) else null
    val armLOuter = if (includeOuter) buildBox(armW, 12, 4, f.armLeftOuter(armW), inflate = 0.5f, translate = V3(offset,  12f, 0f)) else null
    val legROuter = if (includeOuter) buildBox(4, 12, 4, f.legRightOuter(), inflate = 0.5f, translate = V3(-2f, 0f, 0f)) else null
    val legLOuter = if (includeOuter) buildBox(4, 12, 4, f.legLeftOuter(),  inflate = 0.5f, translate = V3(2f, 0f, 0f)) else null

    val pivotHead = V3(0f,  24f,  0f)
    val pivotBody = V3(0f,  18f,  0f)
    val pivotArmR = V3(-offset,  24f,  0f)
    val pivotArmL = V3(offset,  24f,  0f)
    val pivotLegR = V3(-2f, 12f, 0f)
    val pivotLegL = V3(2f, 12f, 0f)

    return Rig(
        head, body, armR, armL, legR, legL,
        headOuter, bodyOuter, armROuter, armLOuter, legROuter, legLOuter,
        pivotHead, pivotBody, pivotArmR, pivotArmL, pivotLegR, pivotLegL
    )
}

/**
 * Image v grows downward, so v1 is the bottom edge and v0 the top.
 */
private fun uvBL(r: Rect) = V2(r.u0, r.v1)
private fun uvBR(r: Rect) = V2(r.u1, r.v1)
private fun uvTR(r: Rect) = V2(r.u1, r.v0)
private fun uvTL(r: Rect) = V2(r.u0, r.v0)

/**
 * Makes a box centred on x and z whose base sits at y=0, grown by inflate on every side, then
 * shifted by translate. For example, 8×12×4 with inflate 0.5 spans x ±4.5, y -0.5 to 12.5 and z
 * ±2.5. The six faces give 24 vertices and 12 triangles.
 */
fun buildBox(
    sx: Int, sy: Int, sz: Int,
    uv: UVRects,
    inflate: Float = 0f,
    translate: V3 = V3(0f,0f,0f)
): Mesh {
    // Sizes in MC
    val ex = sx / 2f + inflate
    val ey = sy + inflate
    val ez = sz / 2f + inflate

    val nx = -ex
    val ny = 0f - inflate
    val nz = -ez

    val verts = mutableListOf<Vertex>()
    val tris  = mutableListOf<Tri>()

    // Front (+Z)
    addBoxQuad(verts, tris,
        V3(nx, ny,    ez), V3(ex, ny,    ez),
        V3(ex, ey,    ez), V3(nx, ey,    ez),
        uv.front
    )

    // Back (-Z)
    addBoxQuad(verts, tris,
        V3(ex, ny,   nz), V3(nx, ny,   nz),
        V3(nx, ey,   nz), V3(ex, ey,   nz),
        uv.back
    )

    // Right (+X) — natural map (no flip)
    addBoxQuad(verts, tris,
        V3(ex, ny,   nz),
        V3(ex, ny,   ez),
        V3(ex, ey,   ez),
        V3(ex, ey,   nz),
        uv.right
    )

    addBoxQuad(verts, tris,
        V3(nx, ny,   ez),
        V3(nx, ny,   nz),
        V3(nx, ey,   nz),
        V3(nx, ey,   ez),
        uv.left
    )

    addBoxQuad(verts, tris,
        V3(nx, ey,   nz),
        V3(ex, ey,   nz),
        V3(ex, ey,   ez),
        V3(nx, ey,   ez),
        uv.top
    )

    addBoxQuad(verts, tris,
        V3(nx, ny,   ez),
        V3(ex, ny,   ez),
        V3(ex, ny,   nz),
        V3(nx, ny,   nz),
        uv.bottom
    )


    // Each corner was made as its own V3, so shifting positions in place moves every vertex
    // exactly once.
    verts.forEach { it.p.x += translate.x; it.p.y += translate.y; it.p.z += translate.z }
    return Mesh(
        verts,
        tris
    )
}

/**
 * Maps corners a, b, c, d to the bottom-left, bottom-right, top-right and top-left of the UV rect.
 * Two triangles share the diagonal a–c, and i0 offsets the indices so they stay valid in the
 * shared list.
 */
private fun addBoxQuad(
    verts: MutableList<Vertex>,
    tris: MutableList<Tri>,
    a: V3, b: V3, c: V3, d: V3,
    uv: Rect
) {
    val i0 = verts.size
    verts.add(Vertex(a, uvBL(uv)))
    verts.add(Vertex(b, uvBR(uv)))
    verts.add(Vertex(c, uvTR(uv)))
    verts.add(Vertex(d, uvTL(uv)))
    tris.add(Tri(i0, i0 + 1, i0 + 2))
    tris.add(Tri(i0, i0 + 2, i0 + 3))
}

/**
 * Reports slim arms when every sampled texel of one column has alpha of 7 or less. For a 128×128
 * skin the scale is 2, so column 108 and rows 40 to 63 are tested. An empty row range also returns
 * true.
 */
fun isAlexSlim(tex: IntArray, w: Int, h: Int): Boolean {
    // Sample a vertical strip at the arm-outer edge column (x=54 at 64×64)
    val scale = w / 64f
    // Rows scale with the width, so at 64×32 rows 20 to 31 are checked, as at 64×64.
    val x = (54 * scale).roundToInt().coerceIn(0, w - 1)
    val y0 = (20* scale).roundToInt().coerceAtLeast(0)
    val y1 = (32* scale).roundToInt().coerceAtMost(h)
    var allTransparent = true
    for (y in y0 until y1) {
        val c = tex[y * w + x]
        val a = (c ushr 24)
        if (a > 7) { allTransparent = false; break } // ~threshold
    }
    return allTransparent
}

/**
 * Copies the pixels into a row-major ARGB array indexed y*w + x, the layout that isAlexSlim and
 * sampleNearest read.
 */
fun loadSkinPixels(bmp: ImageBitmap): Triple<IntArray, Int, Int> {
    val map = bmp.toPixelMap()
    val w = bmp.width
    val h = bmp.height
    val out = IntArray(w*h)
    var i = 0
    for (y in 0 until h) for (x in 0 until w) {
        out[i++] = map[x, y].toArgb()
    }
    return Triple(out, w, h)
}

/** Fast nearest-neighbour sample (u,v in [0,1]) */
internal fun sampleNearest(tex: IntArray, tw: Int, th: Int, u: Float, v: Float): Int {
    // Clamping just below 1 keeps u=1 on the last texel: 0.9999999 × 64 floors to 63, not 64.
    val cu = u.coerceIn(0f, 0.9999999f)
    val cv = v.coerceIn(0f, 0.9999999f)
    val x  = floor(cu * tw).toInt().coerceIn(0, tw - 1)
    val y  = floor(cv * th).toInt().coerceIn(0, th - 1)
    return tex[y * tw + x]
}

/** Simple alpha over (no lighting). Returns 0xAARRGGBB. */
private fun alphaOver(dst: Int, src: Int): Int {
    val sa = (src ushr 24)
    if (sa == 0) return dst
    if (sa == 255) return src
    val ia = 255 - sa
    val da = (dst ushr 24)
    val sr = (src ushr 16) and 0xFF
    val sg = (src ushr 8)  and 0xFF
    val sb = (src)         and 0xFF
    val dr = (dst ushr 16) and 0xFF
    val dg = (dst ushr 8)  and 0xFF
    val db = (dst)         and 0xFF

    val a = (sa + ((da * ia + 127) / 255))
    val r = (sr * sa + dr * ia + 127) / 255
    val g = (sg * sa + dg * ia + 127) / 255
    val b = (sb * sa + db * ia + 127) / 255
    return (a shl 24) or (r shl 16) or (g shl 8) or b
}

/**
 * Converts degrees to radians in Double; callers convert to Float afterwards.
 */
fun toRadians(deg: Double): Double = deg / 180.0 * Math.PI

/**
 * Builds the unposed figure as six base boxes, then six outer boxes inflated by 0.5 when
 * requested, which is why the list starts with room for 12. Head, arm and leg side faces are
 * mirrored with mirrorSides; the body's are not.
 */
fun buildPlayerModel(texW: Int, texH: Int, alex: Boolean, includeOuter: Boolean): Model {
    val f = UVFactory(texW, texH)


    val out = ArrayList<Mesh>(12)

    // --- Base layer (Y-up, bottom at y=0) ---
    val baseHead = buildBox( 8, 8, 8,  uv = f.headBase().mirrorSides(),     translate = V3(0f, 24f, 0f))
    val baseBody = buildBox( 8,12, 4,  uv = f.bodyBase(),                     translate = V3(0f, 12f, 0f))
    // armOffset is the arm's x centre, matching buildRig's offset.
    val armWidth = if (alex) 3 else 4
    val armOffset = armWidth / 2f + 4f
    val armRBase = buildBox(armWidth,12, 4,  uv = f.armRightBase(armWidth).mirrorSides(), translate = V3(-armOffset, 12f, 0f))
    val armLBase = buildBox(armWidth,12, 4,  uv = f.armLeftBase (armWidth).mirrorSides(), translate = V3( armOffset, 12f, 0f))
    val legRBase = buildBox( 4,12, 4,  uv = f.legRightBase().mirrorSides(),  translate = V3(-2f, 0f,0f))
    val legLBase = buildBox( 4,12, 4,  uv = f.legLeftBase ().mirrorSides(),  translate = V3( 2f, 0f,0f))

    out += listOf(baseHead, baseBody, armRBase, armLBase, legRBase, legLBase)

    // --- Outer layer (slightly inflated) ---
    if (includeOuter) {
        val outerInflate = 0.5f
        out += listOf(
            buildBox( 8, 8, 8,  uv = f.headOuter().mirrorSides(),     inflate = outerInflate, translate = V3(0f, 24f, 0f)),
            buildBox( 8,12, 4,  uv = f.bodyOuter(),                   inflate = outerInflate, translate = V3(0f, 12f, 0f)),
            buildBox(armWidth,12, 4,  uv = f.armRightOuter(armWidth).mirrorSides(), inflate = outerInflate, translate = V3(-armOffset, 12f, 0f)),
            buildBox(armWidth,12, 4,  uv = f.armLeftOuter (armWidth).mirrorSides(), inflate = outerInflate, translate = V3( armOffset, 12f, 0f)),
            buildBox( 4,12, 4,  uv = f.legRightOuter().mirrorSides(),  inflate = outerInflate, translate = V3(-2f, 0f,0f)),
            buildBox( 4,12, 4,  uv = f.legLeftOuter ().mirrorSides(),  inflate = outerInflate, translate = V3( 2f, 0f,0f)),
        )
    }


    return Model(out)
}
