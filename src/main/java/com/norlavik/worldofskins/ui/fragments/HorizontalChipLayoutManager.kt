/*
 * A layout manager that places RecyclerView items in one horizontal row in normal, not reversed,
 * order.
 */
package com.norlavik.worldofskins.ui.fragments

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalChipLayoutManager(
    context: Context
) : LinearLayoutManager(
    context,
    RecyclerView.HORIZONTAL,
    false
)
