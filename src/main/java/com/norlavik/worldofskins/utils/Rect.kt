/*
 * A texture rectangle given by corners u0,v0 and u1,v1.
 */
package com.norlavik.worldofskins.utils

data class Rect(
    val u0: Float,
    val v0: Float,
    val u1: Float,
    val v1: Float,
)
