/*
 * Mutable texture coordinate pair, divided by w during rendering.
 */
package com.norlavik.worldofskins.utils

data class V2(var u: Float, var v: Float)
