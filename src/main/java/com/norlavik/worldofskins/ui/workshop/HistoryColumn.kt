/*
 * Pairs a drawable resource id for an icon with a part name.
 */
package com.norlavik.worldofskins.ui.workshop

import androidx.annotation.DrawableRes

internal data class HistoryColumn(@DrawableRes val icon: Int, val partName: String)
