package com.norlavik.worldofskins.utils

/**
 * Meshes drawn in list order.
 */
data class Model(val meshes: List<Mesh>)
