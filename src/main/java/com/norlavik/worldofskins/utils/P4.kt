package com.norlavik.worldofskins.utils

/**
 * Homogeneous clip-space point; the renderer divides x, y and z by w.
 */
data class P4(val x: Float, val y: Float, val z: Float, val w: Float)
