/*
 * Records a history entry for one part, passing along the workshop's current skin value.
 */
package com.norlavik.worldofskins.ios.viewmodels

internal suspend fun WorkshopViewModel.addCurrentSkinHistory(partResponse: WorkshopViewModel.SkinPartResponse, part: String) {
    addHistory(currentSkin.value, partResponse, part)
}
