package com.norlavik.worldofskins.utils

/**
 * Vertices and the triangles that index into them.
 */
data class Mesh(val verts: List<Vertex>, val tris: List<Tri>)
