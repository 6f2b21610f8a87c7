/*
 * Groups one float triple per body part, all zero by default, plus vertical offsets for the body
 * and head that also default to zero.
 */
package com.norlavik.worldofskins.utils

data class Pose(
    val head: Triple<Float, Float, Float> = Triple(0f, 0f, 0f),
    val body: Triple<Float, Float, Float> = Triple(0f, 0f, 0f),
    val armR: Triple<Float, Float, Float> = Triple(0f, 0f, 0f),
    val armL: Triple<Float, Float, Float> = Triple(0f, 0f, 0f),
    val legR: Triple<Float, Float, Float> = Triple(0f, 0f, 0f),
    val legL: Triple<Float, Float, Float> = Triple(0f, 0f, 0f),
    val offsetBodyY: Float = 0f,
    val offsetHeadY: Float = 0f
)
