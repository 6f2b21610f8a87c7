/*
 * Indices of a triangle's three corners in a mesh's vertex array.
 */
package com.norlavik.worldofskins.utils

data class Tri(val a: Int, val b: Int, val c: Int)
