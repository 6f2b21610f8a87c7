/*
 * Adapter over a sparse, chunked list: setMaxSkins fixes the cell count, updateData swaps in every
 * loaded chunk and rebinds one chunk's range, and bind finds each cell by chunk and offset. A
 * loaded cell queries ObjectBox for its favorite flag, formats its date, loads its preview through
 * Glide and forwards clicks to the callbacks set with the two setters.
 */
package com.norlavik.worldofskins.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.db.UserData
import com.norlavik.worldofskins.data.db.UserData_
import com.norlavik.worldofskins.data.extensions.gone
import com.norlavik.worldofskins.data.extensions.invisibile
import com.norlavik.worldofskins.data.extensions.toChunk
import com.norlavik.worldofskins.data.extensions.visibile
import com.norlavik.worldofskins.data.managers.DateManager
import com.norlavik.worldofskins.data.managers.FastScrollBlock
import com.norlavik.worldofskins.databinding.SuperSkinsItemBinding
import io.objectbox.Box
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The whole catalog: maxSkins cells, filled chunk by chunk (50 skins each) as they arrive. Cells
 * of a chunk not loaded yet show the shimmer placeholders.
 */
class SuperSkinsAdapter @Inject constructor(
    private val glide: RequestManager,
    private val dbUserData: Box<UserData>,
    private val dateManager: DateManager,
    private val fastScrollBlock: FastScrollBlock
) : RecyclerView.Adapter<SuperSkinsAdapter.SkinsHolder>() {

    /**
     * Returned by getItemCount; setMaxSkins changes it without any notify call.
     */
    private var maxSkins = 0
    private var chunks: Map<Int, List<SkinsData>> = HashMap()
    /**
     * True shows dateManager.humanizeDiff against the current time, and false shows the medium
     * locale date from df.
     */
    private var isDate = false
    /**
     * Both callbacks receive the skin id, the adapter position at click time, the author and the
     * preview.
     */
    private var onFavoritesClickListener: ((Long, Int, String, String) -> Unit)? = null
    private var onContainerClickListener: ((Long, Int, String, String) -> Unit)? = null
    private val df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())

    inner class SkinsHolder(private val binding: SuperSkinsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) = binding.apply {
            // The offset is position % 50, so position 123 reads index 23; getOrNull gives null
            // both for an absent chunk and for an offset past a short chunk's end.
            val skinsData = chunks[position.toChunk()]?.getOrNull(position % 50)
            newR.invisibile()
            if (skinsData == null) {
                skinItemImageShimmer.visibile()
                skinItemNameShimmer.visibile()
                mainContent.invisibile()
                // Cleared so that a recycled placeholder does not keep the click of the skin it
                // showed before.
                cardView.setOnClickListener(null)
                return@apply
            }
            skinItemImageShimmer.gone()
            skinItemNameShimmer.gone()
            mainContent.visibile()

            // One ObjectBox query per bind, matched on skinId; with no UserData row, findUnique
            // gives null and the outline icon is shown.
            val query = dbUserData.query(UserData_.skinId.equal(skinsData.skinId)).build()
            favoriteButton.setImageResource(
                if (query.findUnique()?.isFavorite == true) R.drawable.ic_favorite_black_18dp
                else R.drawable.ic_favorite_outline_18dp
            )
            query.close()

            // In relative mode the date must be non-null, since it is forced with !!.
            skinsItemsDateText.text = if (isDate) dateManager.humanizeDiff(Date(), skinsData.date!!)
            else df.format(skinsData.date)
            skinName.text = skinsData.author

            // While the fast scroller is dragged, previews come from the cache only.
            glide.load("https://www.previewhost.example/community/Preview/".plus(skinsData.preview))
                .onlyRetrieveFromCache(fastScrollBlock.getPicassoHolderLocker())
                .into(skinPreview)

            // bindingAdapterPosition is read when the card is clicked, not at bind time, and is
            // RecyclerView.NO_POSITION if the holder is no longer bound.
            cardView.setOnClickListener {
                onContainerClickListener?.invoke(
                    skinsData.skinId, bindingAdapterPosition, skinsData.author ?: "Unknown", skinsData.preview ?: ""
                )
            }
            // A null author becomes "Unknown" here as it does on the card, while a null preview is
            // passed as the text "null" rather than an empty string.
            favoriteButton.setOnClickListener {
                onFavoritesClickListener?.invoke(
                    skinsData.skinId, bindingAdapterPosition, skinsData.author ?: "Unknown", skinsData.preview ?: "null"
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SkinsHolder(SuperSkinsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SkinsHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = maxSkins

    fun setMaxSkins(count: Int) {
        maxSkins = count
    }

    /**
     * data holds every chunk loaded so far; only the cells of chunk are rebound.
     */
    fun updateData(chunk: Int, data: Map<Int, List<SkinsData>>, dateShort: Boolean) {
        chunks = data
        isDate = dateShort
        // The range starts at chunk * 50 and spans that chunk's size: chunk 2 holding 50 skins
        // rebinds positions 100 to 149, and a chunk absent from data gives a count of 0.
        notifyItemRangeChanged(chunk * 50, data[chunk]?.size ?: 0)
    }

    fun setOnFavoritesClickListener(listener: (Long, Int, String, String) -> Unit) {
        onFavoritesClickListener = listener
    }

    fun setOnContainerClickListener(listener: (Long, Int, String, String) -> Unit) {
        onContainerClickListener = listener
    }
}
