/*
 * Keeps a loading flag that callers set, clear and query, next to an adapter that shows no rows,
 * because getItemCount returns 0.
 */
package com.norlavik.worldofskins.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.worldofskins.databinding.SkinItemProgressBarBinding

class LoaderAdapter : RecyclerView.Adapter<LoaderAdapter.ViewHolder>() {

    /**
     * The flag only records state; changing it does not notify RecyclerView or change the row
     * count.
     */
    private var mIsLoading = false

    inner class ViewHolder(private val binding: SkinItemProgressBarBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SkinItemProgressBarBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    fun setVisibleLoad() {
        mIsLoading = true
    }

    fun clearVisibleLoad() {
        mIsLoading = false
    }

    fun isLoading() = mIsLoading

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    /**
     * Because the count is fixed at 0, onCreateViewHolder and onBindViewHolder are never called
     * for this adapter.
     */
    override fun getItemCount(): Int {
        return 0
    }

}
