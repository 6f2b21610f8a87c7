/*
 * Renders a single skin part as a standalone ImageBitmap. The skin's pixels are read first, and a
 * slim-arm check picks the arm width. A box mesh for the chosen part is built with its UV
 * rectangles and turned about its own centre by the z angle. The finished model then goes to the
 * renderer with the x and y angles, the canvas size, the field of view and the margin.
 */
package com.norlavik.worldofskins.utils

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import kotlin.math.min

internal suspend fun renderSkinPartImageBitmap(
    skin: ImageBitmap,
    part: SkinPartType,
    rotation: PreviewRotation = PreviewRotation(),
    canvasSize: IntSize = IntSize(500, 500),
    fovDeg: Float = 18f,
    margin: Float = 1.15f
): ImageBitmap {
    // The same pixel buffer feeds both the slim-arm check and the renderer, so it is loaded once
    // here.
    val (pixels, w, h) = loadSkinPixels(skin)
    val isAlexSlim = isAlexSlim(pixels, w, h)

    val model = buildSkinPartModel(
        texW = w,
        texH = h,
        isAlexSlim = isAlexSlim,
        part = part,
        rotation = rotation
    )

    // Only x and y go to the renderer, because z has already been applied to the mesh vertices.
    return renderModelImageBitmap(
        model,
        pixels,
        w,
        h,
        canvasSize,
        fovDeg,
        margin,
        rotation.x,
        rotation.y
    )
}

// HEAD (8x8x8 + overlay 8x8x8 inflate=0.5)
// BODY (8x12x4)
// ARMS (alex: 3x12x4, classic: 4x12x4; overlay inflate=0.5)
// LEGS (4x12x4 + overlay 4x12x4 inflate=0.5)

private fun buildSkinPartModel(
    texW: Int,
    texH: Int,
    isAlexSlim: Boolean,
    part: SkinPartType,
    rotation: PreviewRotation
): Model {
    val uv = UVFactory(texW, texH)
    // A slim skin gives 3-wide arm boxes and a classic skin 4-wide, so RIGHT_ARM on a slim skin
    // builds a 3x12x4 box.
    val armWidth = if (isAlexSlim) 3 else 4

    // Each part becomes one box at the origin, and an overlay differs from its base only in its
    // outer UVs and a nonzero inflate.
    val meshes = when (part) {
        SkinPartType.HEAD -> listOf(
            buildBox(8, 8, 8, mirrorSides(uv.headBase()), 0f, V3(0f, 0f, 0f)) // base inflate=0
        )

        SkinPartType.HEAD_OVERLAY -> listOf(
            buildBox(8, 8, 8, mirrorSides(uv.headOuter()), 0.5f, V3(0f, 0f, 0f)) // headOverlay inflate=0.5
        )

        // The body faces skip mirrorSides, unlike the other parts' faces.
        SkinPartType.BODY -> listOf(
            buildBox(8, 12, 4, uv.bodyBase(), 0f, V3(0f, 0f, 0f))
        )

        SkinPartType.BODY_OVERLAY -> listOf(
            buildBox(8, 12, 4, uv.bodyOuter(), 0.5f, V3(0f, 0f, 0f)) // bodyOverlay inflate=0.5
        )

        SkinPartType.RIGHT_ARM -> listOf(
            buildBox(armWidth, 12, 4, mirrorSides(uv.armRightBase(armWidth)), 0f, V3(0f, 0f, 0f))
        )

        SkinPartType.RIGHT_ARM_OVERLAY -> listOf(
            buildBox(armWidth, 12, 4, mirrorSides(uv.armRightOuter(armWidth)), 0.5f, V3(0f, 0f, 0f)) // rightArmOverlay inflate=0.5
        )

        SkinPartType.LEFT_ARM -> listOf(
            buildBox(armWidth, 12, 4, mirrorSides(uv.armLeftBase(armWidth)), 0f, V3(0f, 0f, 0f))
        )

        SkinPartType.LEFT_ARM_OVERLAY -> listOf(
            buildBox(armWidth, 12, 4, mirrorSides(uv.armLeftOuter(armWidth)), 0.5f, V3(0f, 0f, 0f)) // leftArmOverlay inflate=0.5
        )

        SkinPartType.RIGHT_LEG -> listOf(
            buildBox(4, 12, 4, mirrorSides(uv.legRightBase()), 0f, V3(0f, 0f, 0f))
        )

        SkinPartType.RIGHT_LEG_OVERLAY -> listOf(
            buildBox(4, 12, 4, mirrorSides(uv.legRightOuter()), 0.5f, V3(0f, 0f, 0f)) // rightLegOverlay inflate=0.5
        )

        SkinPartType.LEFT_LEG -> listOf(
            buildBox(4, 12, 4, mirrorSides(uv.legLeftBase()), 0f, V3(0f, 0f, 0f))
        )

        SkinPartType.LEFT_LEG_OVERLAY -> listOf(
            buildBox(4, 12, 4, mirrorSides(uv.legLeftOuter()), 0.5f, V3(0f, 0f, 0f)) // leftLegOverlay inflate=0.5
        )
    }.map { rotateMeshAroundCenter(it, 0f, 0f, rotation.z) }

    return Model(meshes)
}

private fun mirrorSides(uv: UVRects) = uv.mirrorSides()

/**
 * Rotates every vertex about the centre of the mesh's axis-aligned bounds, so the part turns in
 * place and does not swing around the origin.
 */
private fun rotateMeshAroundCenter(mesh: Mesh, rxDeg: Float, ryDeg: Float, rzDeg: Float): Mesh {
    // The infinite start values let the first vertex set both the minimum and the maximum.
    var minX = Float.POSITIVE_INFINITY
    var minY = Float.POSITIVE_INFINITY
    var minZ = Float.POSITIVE_INFINITY
    var maxX = Float.NEGATIVE_INFINITY
    var maxY = Float.NEGATIVE_INFINITY
    var maxZ = Float.NEGATIVE_INFINITY

    for (v in mesh.verts) {
        val p = v.p
        minX = min(minX, p.x); minY = min(minY, p.y); minZ = min(minZ, p.z)
        maxX = max(maxX, p.x); maxY = max(maxY, p.y); maxZ = max(maxZ, p.z)
    }

    // Midpoint of the bounds, so vertices spanning x from 0 to 4 give a centre x of 2.
    val center = V3((minX + maxX) / 2f, (minY + maxY) / 2f, (minZ + maxZ) / 2f)

    val rx = d2r(rxDeg)
    val ry = d2r(ryDeg)
    val rz = d2r(rzDeg)

    // UVs are carried over unchanged, and the triangles are reused because the vertex order stays
    // the same.
    val verts = mesh.verts.map { v0 ->
        val pr = rotateAroundPivot(v0.p, center, rx, ry, rz)
        Vertex(pr, v0.uv)
    }.toMutableList()

    return Mesh(verts, mesh.tris)
}
