/*
 * Content-type lambda that ignores its argument and always returns null.
 */
package com.norlavik.worldofskins.ui.workshop

private val NullContentType: (Any?) -> Nothing? = { _ -> null }
