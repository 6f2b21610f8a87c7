/*
 * Abstract Hilt fragment base that shows skins in a grid with a fast scroller, handles favorite
 * and preview clicks from the injected adapter, and offers toast and snackbar helpers.
 * onCreateView inflates the binding, installs a layout manager whose layout callback shows or
 * hides the scroller, configures the scroller, registers the click handlers and observes the
 * activity-scoped view model for rows to refresh. Favorite clicks write UserData records to the
 * ObjectBox box and may ask the view model to add a server like. The binding and loader adapter
 * are set only in onCreateView, so reading them earlier throws.
 */
package com.norlavik.worldofskins.ui.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.db.UserData
import com.norlavik.worldofskins.data.db.UserData_
import com.norlavik.worldofskins.data.extensions.invisibile
import com.norlavik.worldofskins.data.extensions.resolveColor
import com.norlavik.worldofskins.data.managers.FastScrollBlock
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.viewmodels.MainViewModel
import com.norlavik.worldofskins.databinding.FragmentContainerBinding
import com.norlavik.worldofskins.ui.adapters.LoaderAdapter
import com.norlavik.worldofskins.ui.adapters.SkinsAdapter
import com.norlavik.worldofskins.ui.views.RecyclerViewFastScroller
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
abstract class BaseFragmentContainer : Hilt_BaseFragmentContainer() {

    lateinit var fragmentBinding: FragmentContainerBinding

    lateinit var skinsLoaderAdapter: LoaderAdapter

    @Inject
    lateinit var mainRepository: MainRepository

    @Inject
    lateinit var dbUserData: Box<UserData>

    @Inject
    lateinit var dbUserDataLiveData: ObjectBoxLiveData<UserData>

    @Inject
    lateinit var skinsAdapter: SkinsAdapter

    @Inject
    lateinit var fastScrollBlock: FastScrollBlock

    /**
     * Scoped to the hosting activity, so every fragment of that activity shares this view model
     * instance.
     */
    val mainViewModel: MainViewModel by viewModels({ requireActivity() })

    /**
     * Keeps the last toast so the next showToast can cancel it first.
     */
    lateinit var mCurrentToast: Toast

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentContainerBinding.inflate(inflater)
        skinsLoaderAdapter = LoaderAdapter()
        // Span count is picked once per view creation: 3 columns in landscape, 2 in portrait.
        fragmentBinding.rvSkinList.layoutManager = object: GridLayoutManager(requireContext(), if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) SPAN_COUNT_LANDSCAPE else SPAN_COUNT_PORTRAIT){
            // After each layout pass the scroller is repositioned, and it is shown only when the
            // list is scrolled to the top and has more items than fit. For example, 20 items with
            // positions 0 to 5 visible gives 6 visible, and 20 > 6 shows it. Other first positions
            // leave visibility as it was.
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                val firstVisibleItemPos = findFirstVisibleItemPosition()
                fragmentBinding.fastScrollerMulti.updateBubbleAndHandlePosition()
                if (firstVisibleItemPos == 0) {
                    val lastVisibleItemPos = findLastVisibleItemPosition()
                    fragmentBinding.fastScrollerMulti.visibility = if (fragmentBinding.rvSkinList.adapter?.itemCount!! > lastVisibleItemPos - firstVisibleItemPos + 1) View.VISIBLE else View.GONE
                } else if (firstVisibleItemPos == RecyclerView.NO_POSITION) {
                    fragmentBinding.fastScrollerMulti.visibility = View.GONE
                }

            }

        }

        fragmentBinding.fastScrollerMulti.setActions(object :
                RecyclerViewFastScroller.BubbleTextGetter {
            // The bubble shows 1-based numbers, so position 0 reads "1".
            override fun getTextToShowInBubble(pos: Int): String = (pos + 1).toString()
            // While the handle is dragged, pull-to-refresh is disabled and the fastScrollBlock
            // locker is turned on. whenActionEnd reverses both.
            override fun whenActionStart() {
                fragmentBinding.swipeRefreshLayout.isEnabled = false
                fastScrollBlock.onPicassoHolderLocker()               }

            override fun whenActionEnd() {
                fragmentBinding.swipeRefreshLayout.isEnabled = true
                fastScrollBlock.offPicassoHolderLocker()
            }
        })
        fragmentBinding.fastScrollerMulti.setRecyclerView(fragmentBinding.rvSkinList)
        fragmentBinding.fastScrollerMulti.setViewsToUse(
                R.layout.recycler_view_fast_scroller__fast_scroller,
                R.id.fastscroller_bubble,
                R.id.fastscroller_handle,
                requireContext().resolveColor(R.attr.colorFastScroller)
        )

        initClicks()

        // The pair's second value is an adapter position, and -1 means there is no row to redraw.
        mainViewModel.getUpdateItem().observe(viewLifecycleOwner) {
            if (it.second != -1) skinsAdapter.notifyItemChanged(it.second)
        }

        fragmentBinding.containerLoadingSkins.invisibile()

        return fragmentBinding.root


    }

    fun showToast(text: String) {
        // Cancelling the previous toast stops rapid calls from queueing messages one after
        // another.
        if (::mCurrentToast.isInitialized) {
            mCurrentToast.cancel()
        }

        mCurrentToast = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG)
        mCurrentToast.setText(text)
        mCurrentToast.duration = (Toast.LENGTH_LONG)
        mCurrentToast.show()
    }

    fun showMessage(text: String) {
        Snackbar.make(
                fragmentBinding.coordinatorFragmentContainer,
                text,
                Snackbar.LENGTH_LONG
        ).show()
    }

    private fun initClicks() {
        skinsAdapter.setOnFavoritesClickListener { skinId, pos, name, imageUrl ->

            val data = dbUserData.query().equal(UserData_.skinId, skinId).build().findUnique() ?: UserData()
            data.skinId = skinId
            data.skinName = name
            data.previewSkin = imageUrl
            // Toggles the favorite flag. Unfavoriting leaves isLikeServer true, so favoriting
            // again sends no second like. favoriteDateAdd changes only when favoriting.
            data.isFavorite = !data.isFavorite
            if (data.isFavorite) {
                // a skin is liked on the server only once
                if (!data.isLikeServer) {
                    data.isLikeServer = true
                    mainViewModel.increaseLike(skinId)
                }
                data.favoriteDateAdd = Date()
            }
            // The record is saved whether it was new or existing, then the row is redrawn to show
            // the new state.
            dbUserData.put(data)
            skinsAdapter.notifyItemChanged(pos)

        }

        skinsAdapter.setOnContainerClickListener { skinId, position, skinName, skinPreview ->
            if (requireActivity().supportFragmentManager.findFragmentByTag("skin_preview") == null) {
                val ft = requireActivity().supportFragmentManager.beginTransaction()
                ft.add(
                        SkinFragment.newInstance(
                                skinId,
                                position,
                                skinName,
                                false,
                                skinPreview
                        ),
                        "skin_preview"
                )
                ft.commitAllowingStateLoss()
            }
        }

    }

    companion object {
        private const val SPAN_COUNT_LANDSCAPE = 3
        private const val SPAN_COUNT_PORTRAIT = 2
    }

}
