/*
 * Decodes a base64 skin image and renders two front views of it. It overlays the second on the
 * first and stores the composite in skinFirstImage as a Compose ImageBitmap.
 */
package com.norlavik.worldofskins.ios.viewmodels

import androidx.compose.ui.graphics.asImageBitmap
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender
import com.norlavik.worldofskins.utils.Base64Util

internal fun WorkshopViewModel.applyBaseSkin(base64: String) {
    val bitmap = Base64Util.decodeBase64WithoutSubString(base64)
    val front = SkinRender.overlay(SkinRender.renderBodyFront(bitmap), SkinRender.renderBackFront(bitmap))
    skinFirstImage.value = front.asImageBitmap()
}
