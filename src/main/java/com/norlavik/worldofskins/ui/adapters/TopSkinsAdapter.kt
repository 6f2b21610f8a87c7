/*
 * Shows skin cards in a RecyclerView. Each card's preview path is appended to a fixed base URL,
 * loaded with Glide, and cropped by the CutOffLogo transform. updateData replaces the backing list
 * and lets DiffUtil dispatch only the positions that changed. Tapping an image reports the card's
 * id and preview path to the listener registered through setOnContainerClickListener; clicks do
 * nothing while no listener is set.
 */
package com.norlavik.worldofskins.ui.adapters

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.norlavik.worldofskins.data.models.TopSkinsCard
import com.norlavik.worldofskins.databinding.TopItemBinding
import com.norlavik.worldofskins.utils.CutOffLogo
import com.google.android.material.card.MaterialCardView
import javax.inject.Inject

class TopSkinsAdapter @Inject constructor(private val glide: RequestManager) :
    RecyclerView.Adapter<TopSkinsAdapter.TopSkinsHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder and replaced only in updateData, so the list shows
     * nothing until the first update.
     */
    private var skinsItems = listOf<TopSkinsCard>()

    companion object {
        private const val URL = "https://www.gallery.example/community/Preview/"
    }

    inner class TopSkinsHolder(private val binding: TopItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(topSkinsCard: TopSkinsCard) {
            glide.load(URL + topSkinsCard.preview)
                .transform(CutOffLogo()).into(binding.topSkinImageItems)
            // The listener is looked up at click time, so a listener set after binding still
            // fires. A null preview is passed on as an empty string.
            binding.topSkinImageItems.setOnClickListener {
                onContainerClickListener?.invoke(
                    topSkinsCard.skinId.toLong(),
                    topSkinsCard.preview ?: ""
                )
            }
        }
    }

    private var onContainerClickListener: ((Long, String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopSkinsHolder {
        val binding = TopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopSkinsHolder(binding)
    }

    override fun onBindViewHolder(holder: TopSkinsHolder, position: Int) {
        holder.bind(skinsItems[position])
    }

    override fun getItemCount() = skinsItems.size

    fun updateData(data: List<TopSkinsCard>) {
        val diffUtil = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = skinsItems.size
            override fun getNewListSize() = data.size
            // Rows are matched by skinId. A matched row whose hashCode differs is rebound in place
            // rather than removed and reinserted.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int)
                    = skinsItems[oldPosition].skinId == data[newPosition].skinId
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int)
                    = skinsItems[oldPosition].hashCode() == data[newPosition].hashCode()
        })
        // Assigned only after calculateDiff, because the callback reads skinsItems as the old
        // list. toMutableList makes a new list, so later changes to the caller's list don't alter
        // the adapter.
        skinsItems = data.toMutableList()
        diffUtil.dispatchUpdatesTo(this)
    }

    fun setOnContainerClickListener(listener: (Long, String) -> Unit) {
        onContainerClickListener = listener
    }

    private var reverse = true

    // Pulses the card's stroke between transparent and green, flipping direction after each run.
    private fun animate(cardView: MaterialCardView) {
        val color = if (reverse) Color.TRANSPARENT else Color.GREEN
        val animColor: ObjectAnimator = ObjectAnimator.ofArgb(
            cardView,
            "strokeColor", color
        )
        animColor.apply {
            duration = 300
            addUpdateListener {
                cardView.invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override
                fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    reverse = !reverse
                    animate(cardView)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animColor.start()
    }

}
