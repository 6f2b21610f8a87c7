/*
 * Lays items out in a single horizontal row, in normal rather than reversed order.
 */
package com.norlavik.worldofskins.ui.fragments

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SkinsLinearLayoutManager(
    context: Context
): LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

}
