/*
 * Shows a scrolling list of images, each loaded by Glide from a URL string. setItems swaps in a
 * new list and redraws every row.
 */
package com.norlavik.worldofskins.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norlavik.worldofskins.databinding.InstructionItemBinding

class InstructionAdapter : RecyclerView.Adapter<InstructionAdapter.ViewHolder>() {

    private var skinsUrls = listOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: ArrayList<String>) {
        // The caller's list is kept by reference rather than copied, so changes made to it later
        // show up at the next bind.
        skinsUrls = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: InstructionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(skinsUrls: String) {
            // Glide.with(view) ties the request to that view's lifecycle, and into() replaces any
            // load still pending on a recycled holder.
            Glide.with(binding.instructionImageview).load(skinsUrls).into(binding.instructionImageview)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = InstructionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(skinsUrls[position])
    }

    override fun getItemCount(): Int {
        return skinsUrls.size
    }
}
