/*
 * findActivity recurses through baseContext until it reaches an Activity; a context that is
 * neither an Activity nor a ContextWrapper gives null.
 */
package com.norlavik.worldofskins.data.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
