package com.norlavik.worldofskins.utils

/**
 * Point in model units; mutable so meshes can be shifted in place.
 */
data class V3(var x: Float, var y: Float, var z: Float)
