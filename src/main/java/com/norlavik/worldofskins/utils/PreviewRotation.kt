/*
 * Preview angles in degrees, defaulting to x 25, y 40 and z 0.
 */
package com.norlavik.worldofskins.utils

internal data class PreviewRotation(
    val x: Float = 25f,
    val y: Float = 40f,
    val z: Float = 0f
)
