/*
 * Binds SkinsData records to cards that show the author, a date, a preview image loaded by Glide,
 * a new-item marker and the favorite state. Favorite state is looked up on every bind in the
 * ObjectBox UserData box by skinId. updateData sets the date style and the new-marker flag and
 * matches rows by skinId. updateDataExtra forces absolute dates, shows the marker and matches rows
 * by author. Both flags apply to every row of the adapter. Card and favorite taps pass the skinId,
 * the adapter position, the author and the preview to the registered listeners.
 */
package com.norlavik.worldofskins.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.db.UserData
import com.norlavik.worldofskins.data.db.UserData_
import com.norlavik.worldofskins.data.extensions.invisibile
import com.norlavik.worldofskins.data.extensions.visibile
import com.norlavik.worldofskins.data.managers.DateManager
import com.norlavik.worldofskins.databinding.SkinsItemBinding
import io.objectbox.Box
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

open class SkinsAdapter @Inject constructor(
    private val glide: RequestManager,
    private val dbUserData: Box<UserData>,
    private val dateManager: DateManager
) : RecyclerView.Adapter<SkinsAdapter.SkinsHolder>() {

    private var skinsItems: List<SkinsData> = mutableListOf()
    private var onFavoritesClickListener: ((Long, Int, String, String) -> Unit)? = null
    private var onContainerClickListener: ((Long, Int, String, String) -> Unit)? = null
    /**
     * When true, dates are shown relative to now through DateManager.humanizeDiff; when false, the
     * medium locale format in df is used.
     */
    private var isDate: Boolean = false
    private var isNew: Boolean = false
    /**
     * Built once with the locale in effect when the adapter is constructed.
     */
    private val df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())


    inner class SkinsHolder(private val binding: SkinsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(skinsData: SkinsData) {
            binding.apply {

                // The query is built on each bind and closed below; when no UserData row exists
                // for the skin, findUnique gives null and the outline icon is shown.
                val query = dbUserData.query(UserData_.skinId.equal(skinsData.skinId)).build()
                if (query.findUnique()?.isFavorite == true) {
                    favoriteButton.setImageResource(R.drawable.ic_favorite_black_18dp)
                } else {
                    favoriteButton.setImageResource(R.drawable.ic_favorite_outline_18dp)
                }
                query.close()

                if (isDate) {
                    // The relative path needs a non-null date, because the !! throws on a missing
                    // one.
                    skinsItemsDateText.text =
                        dateManager.humanizeDiff(Date(), skinsData.date!!)
                } else {
                    skinsItemsDateText.text = df.format(skinsData.date)
                }

                if (isNew) {
                    newR.visibile()
                } else {
                    newR.invisibile()
                }
                 skinName.text = skinsData.author

                // preview is appended to the fixed base URL; disk and memory caching are both
                // turned off, so every bind loads the image again.
                glide.load("https://www.previewhost.example/community/Preview/".plus(skinsData.preview))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(skinPreview)

                // bindingAdapterPosition is read when the tap happens, not at bind time, so it
                // gives the row's current position; a missing author becomes "Unknown" and a
                // missing preview becomes an empty string.
                cardView.setOnClickListener {
                    onContainerClickListener?.invoke(
                        skinsData.skinId,
                        bindingAdapterPosition,
                        skinsData.author ?: "Unknown",
                        skinsData.preview ?: ""
                    )
                }

                favoriteButton.setOnClickListener {
                    // Same arguments as the card click, except that a missing preview is passed as
                    // the text "null".
                    onFavoritesClickListener?.invoke(
                        skinsData.skinId,
                        bindingAdapterPosition,
                        skinsData.author ?: "Unknown",
                        skinsData.preview ?: "null"
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkinsHolder {
        val binding = SkinsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SkinsHolder(binding)
    }

    override fun onBindViewHolder(holder: SkinsHolder, position: Int) {
        holder.bind(skinsItems[position])
    }

    override fun getItemCount() = skinsItems.size

    /**
     * Always shows absolute dates and the new marker, whatever updateData set before.
     */
    fun updateDataExtra(data: List<SkinsData>) {
        isDate = false
        isNew = true

        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = skinsItems.size
            override fun getNewListSize() = data.size
            // Rows are matched by author, so two skins by the same author count as the same item,
            // and a null author matches another null author.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                (skinsItems[oldItemPosition].author == data[newItemPosition].author)
            // Matching rows with equal hashCode values are treated as unchanged and are not
            // rebound.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                (skinsItems[oldItemPosition].hashCode() == data[newItemPosition].hashCode())
        }

        // The diff is computed while skinsItems still holds the old list; the updates are sent
        // after the new list is stored.
        val result = DiffUtil.calculateDiff(diffCallback)
        skinsItems = data.toMutableList()
        result.dispatchUpdatesTo(this)
    }


    /**
     * The flags are set before the updates are sent, so rows that are rebound pick up the new date
     * style and marker; rows left unchanged keep their old look.
     */
    fun updateData(data: List<SkinsData>, dateShort: Boolean, isNew: Boolean) {
        this.isDate = dateShort
        this.isNew = isNew

        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = skinsItems.size
            override fun getNewListSize() = data.size
            // Unlike updateDataExtra, identity here is the skinId, so reordered or edited skins
            // are tracked as moves and changes.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                (skinsItems[oldItemPosition].skinId == data[newItemPosition].skinId)

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                (skinsItems[oldItemPosition].hashCode() == data[newItemPosition].hashCode())
        }

        val result = DiffUtil.calculateDiff(diffCallback)
        skinsItems = data.toMutableList()
        result.dispatchUpdatesTo(this)
    }

    /**
     * One listener per kind; registering again replaces the previous one.
     */
    fun setOnFavoritesClickListener(listener: (Long, Int, String, String) -> Unit) {
        onFavoritesClickListener = listener
    }

    fun setOnContainerClickListener(listener: (Long, Int, String, String) -> Unit) {
        onContainerClickListener = listener
    }

}
