/*
 * Mesh vertex pairing a position with its texture coordinate.
 */
package com.norlavik.worldofskins.utils

data class Vertex(val p: V3, val uv: V2)
