/*
 * Shows a list of emoji counters as cards in a RecyclerView and colors each card by its set flag.
 * setItems must supply the three color lists along with the data, because bind reads them each
 * time a card is drawn. New color values only reach rows that are bound again. One listener,
 * registered with setOnClickEmoji, receives the tapped item and the card view.
 */
package com.norlavik.worldofskins.ui.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.worldofskins.data.extensions.shorting
import com.norlavik.worldofskins.data.models.EmojiSkins
import com.norlavik.worldofskins.databinding.EmojiFragmentItemBinding

class EmojiSkinAdapter : RecyclerView.Adapter<EmojiSkinAdapter.ViewHolder>() {

    private var skinsEmoji = mutableListOf<EmojiSkins>()
    private var onClickEmoji: ((EmojiSkins, View) -> Unit)? = null
    /**
     * These start as ColorStateList.valueOf(0), the transparent color, until the first setItems
     * call replaces them.
     */
    private var colorCardActive: ColorStateList = ColorStateList.valueOf(0)
    private var colorCardInActive: ColorStateList = ColorStateList.valueOf(0)
    private var colorCardTextInActive: ColorStateList = ColorStateList.valueOf(0)

    fun setItems(list: List<EmojiSkins>, colorActive: ColorStateList, colorInActive: ColorStateList,
        colorTextInActive: ColorStateList) {

        colorCardActive = colorActive
        colorCardInActive = colorInActive
        colorCardTextInActive = colorTextInActive

        // The callback reads the old list from skinsEmoji, so it has to be built and run before
        // that field is reassigned.
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = skinsEmoji.size
            override fun getNewListSize() = list.size
            // Items are matched by equals(), so an item that has changed in any field counts as a
            // removal plus an insertion.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = skinsEmoji[oldItemPosition] == list[newItemPosition]
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = skinsEmoji[oldItemPosition] != list[newItemPosition]
        }

        val result = DiffUtil.calculateDiff(diffCallback)
        // toMutableList() copies the list, so later changes to the caller's list do not reach the
        // adapter.
        skinsEmoji = list.toMutableList()
        // Notifications are sent after the new list is stored, so RecyclerView sees the new
        // getItemCount while it applies the updates.
        result.dispatchUpdatesTo(this)
    }

    inner class ViewHolder(private val binding: EmojiFragmentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(skinsEmoji: EmojiSkins) {

            // A set item gets the active background, with its text drawn in colorCardInActive; an
            // unset item gets the inactive background with colorCardTextInActive text.
            if (skinsEmoji.set) {
                binding.emojiClick.setCardBackgroundColor(colorCardActive)
                binding.emojiRecycleText.setTextColor(colorCardInActive)
            } else {
                binding.emojiClick.setCardBackgroundColor(colorCardInActive)
                binding.emojiRecycleText.setTextColor(colorCardTextInActive)
            }

            binding.emojiRecycleText.text =
                skinsEmoji.count.shorting().toString()
            binding.emojiRecycleIcon.text = skinsEmoji.emoji

            // The listener is attached again on every bind so that it captures the item now shown
            // in this recycled holder; while onClickEmoji is null, taps do nothing.
            binding.emojiClick.setOnClickListener {
                onClickEmoji?.invoke(skinsEmoji, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding =
            EmojiFragmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With an empty list getItemCount is 0, so this guard does not skip any row RecyclerView
        // asks for.
        if (skinsEmoji.isNotEmpty()) {
            holder.bind(skinsEmoji[position])
        }
    }

    override fun getItemCount(): Int {
        return skinsEmoji.size
    }

    fun setOnClickEmoji(listener: (EmojiSkins, View) -> Unit) {
        onClickEmoji = listener
    }

}
