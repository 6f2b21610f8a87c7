/*
 * Immutable data class of six integers and two flags that default to false.
 */
package com.norlavik.worldofskins.ios.viewmodels

internal data class FaceMap(val sx: Int, val sy: Int,
                           val tx: Int, val ty: Int,
                           val w: Int, val h: Int,
                           val flipX: Boolean = false, val flipY: Boolean = false)
