/*
 * Immutable value holding an integer position plus an integer width and height.
 */
package com.norlavik.worldofskins.ios.viewmodels

data class UvRect(val x: Int, val y: Int, val width: Int, val height: Int)
