/*
 * Shows the skin catalogue as one grid: a head of newly arrived skins, then the paged main list,
 * with a horizontal strip of top skins and a spinner that picks the top period above it.
 * onCreateView wires it all together. LiveData from the view models feeds page data, skin counts,
 * loading progress and connection state into the adapters and views. Scroll and fast-scroll
 * callbacks subtract the number of new skins at the head from visible positions and pass the
 * resulting chunk numbers to loadNextSkins. New skins live in lists on the activity-scoped
 * MainViewModel, and realVisibleNewSkins on AllSkinsViewModel must match how many of them
 * skinsAdapter holds, because every position offset depends on it.
 */
package com.norlavik.worldofskins.ui.fragments

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.db.MySkinsUploadedData
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.db.TopSkins
import com.norlavik.worldofskins.data.db.UserData
import com.norlavik.worldofskins.data.db.UserData_
import com.norlavik.worldofskins.data.extensions.Mode
import com.norlavik.worldofskins.data.extensions.getColorExtra
import com.norlavik.worldofskins.data.extensions.getDrawableExtra
import com.norlavik.worldofskins.data.extensions.gone
import com.norlavik.worldofskins.data.extensions.invisibile
import com.norlavik.worldofskins.data.extensions.resolveColor
import com.norlavik.worldofskins.data.extensions.setColorFilterExtra
import com.norlavik.worldofskins.data.extensions.toChunk
import com.norlavik.worldofskins.data.extensions.visibile
import com.norlavik.worldofskins.data.managers.FastScrollBlock
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.data.models.TopSkinsCard
import com.norlavik.worldofskins.data.viewmodels.AllSkinsViewModel
import com.norlavik.worldofskins.data.viewmodels.MainViewModel
import com.norlavik.worldofskins.databinding.FragmentContainerBinding
import com.norlavik.worldofskins.ui.adapters.SkinsAdapter
import com.norlavik.worldofskins.ui.adapters.SuperSkinsAdapter
import com.norlavik.worldofskins.ui.adapters.TopSkinsAdapter
import com.norlavik.worldofskins.ui.views.RecyclerViewFastScroller
import com.norlavik.worldofskins.utils.CutOffNotifyNewSkin
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentAllSkins : Hilt_FragmentAllSkins() {

    /**
     * True while the count card is moved up by 550 px. onScrolled checks it so each slide
     * animation starts once per state change, not on every scroll event.
     */
    private var mCardShow = false
    /**
     * Set to true by notifyNewSkin when a banner for a new skin starts. Nothing in this class sets
     * it back.
     */
    var mShowNotifySkin = false
    /**
     * Assigned in onCreateView and read by every listener and observer below. It is lateinit, so
     * any access before onCreateView throws.
     */
    lateinit var fragmentBinding: FragmentContainerBinding

    /**
     * Scoped to the activity, so newSkins, newSkinsNotification and the other flags outlive this
     * fragment's view and are shared with anything else that uses the same activity.
     */
    val mainViewModel: MainViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var fastScrollBlock: FastScrollBlock


    /**
     * The snow loop in onCreateView picks one of these six drawables at random for each flake.
     */
    val imagesSnow =
        arrayOf(
            R.drawable.snow1,
            R.drawable.snow2,
            R.drawable.snow3,
            R.drawable.snow4,
            R.drawable.snow5,
            R.drawable.snow6
        )

    /**
     * Live query of top-skin rows. The observer in onCreateView keeps only rows for the selected
     * period.
     */
    @Inject
    lateinit var dbTopSkinsLiveData: ObjectBoxLiveData<TopSkins>

    @Inject
    lateinit var dbMySkinsUploadedData: Box<MySkinsUploadedData>

    @Inject
    lateinit var dbUserData: Box<UserData>

    @Inject
    lateinit var glide: RequestManager

    @Inject
    lateinit var mainRepository: MainRepository

    /**
     * Holds the new skins shown first in the grid. Its item count must equal
     * viewModel.realVisibleNewSkins, because offsets into the catalogue subtract that number.
     */
    @Inject
    lateinit var skinsAdapter: SkinsAdapter

    /**
     * Holds the paged catalogue. ConcatAdapter places it after skinsAdapter, so catalogue index =
     * grid position - realVisibleNewSkins.
     */
    @Inject
    lateinit var skinsAdapterNew: SuperSkinsAdapter

    @Inject
    lateinit var topSkinsAdapter: TopSkinsAdapter

    /**
     * Scoped to the R.id.nav graph, so the saved list state, currentDaysTop and
     * realVisibleNewSkins survive this view being destroyed and recreated within the graph.
     */
    internal val viewModel by navGraphViewModels<AllSkinsViewModel>(R.id.nav) { defaultViewModelProviderFactory }

    override fun onDestroyView() {
        // The layout manager state is saved before super.onDestroyView while the view still
        // exists. onCreateView restores it once and then clears it.
        fragmentBinding.rvSkinList.layoutManager?.onSaveInstanceState()?.let {
            viewModel.saveSkinListState(it)
        }
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager attaches the returned root.
        val binding = FragmentContainerBinding.inflate(inflater)
        fragmentBinding = binding

        // Sizes the catalogue from the stored count before any fresh count arrives. The
        // updateMaxSkinsCountOnce observer replaces it later.
        skinsAdapterNew.setMaxSkins(preferencesRepository.getCountSkins())

        fragmentBinding.fragmentContainerAppBar.visibile()

        if (preferencesRepository.getSnow()) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Random pause of 222 to 1200 ms, both ends included. The loop only stops when the
                // view's lifecycleScope is cancelled. The flag is checked on each pass, so
                // clearing it stops flakes without ending the loop.
                delay((222..1200).random().toLong())
                while (true) {
                    if (preferencesRepository.NEED_SHOW_SNOW_IN_PAUSE) {
                        binding.snowAnim.addSnowView(
                            ContextCompat.getDrawable(
                                requireContext(),
                                imagesSnow.random()
                            )
                        )
                        // Two flakes per pass, 100 ms apart, and only while the flag is set.
                        delay(100)
                        binding.snowAnim.addSnowView(
                            ContextCompat.getDrawable(
                                requireContext(),
                                imagesSnow.random()
                            )
                        )
                    }
                    delay((222..1200).random().toLong())
                }
            }
        }

        // Grid columns: 3 in landscape, 2 otherwise. checkIfNeedNotifyNewSkins checks positions 3
        // and 2 to match these spans.
        val span =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 3
            else 2

        fragmentBinding.swipeRefreshLayout.setColorSchemeColors(
            requireContext().resolveColor(
                R.attr.colorAccentExtra,
            )
        )

        // Pull-to-refresh. When availableUpdateSkins allows it, all new-skin state is cleared in
        // both view models and in the head adapter before counts are reloaded, so later offsets
        // subtract zero. The spinner is stopped in both branches.
        fragmentBinding.swipeRefreshLayout.setOnRefreshListener {
            if (viewModel.availableUpdateSkins()) {
                mainViewModel.newSkinsNotification.clear()
                mainViewModel.newSkins.clear()
                viewModel.realVisibleNewSkins = 0
                skinsAdapter.updateDataExtra(listOf())
                viewModel.refreshCountSkins()
            } else {
                showMessage(getString(R.string.error_update))
            }
            fragmentBinding.swipeRefreshLayout.isRefreshing = false
        }


        fragmentBinding.fastScrollerMulti.setActions(object :
            RecyclerViewFastScroller.BubbleTextGetter {

            override fun whenActionStart() {
                // Swipe refresh is disabled while the thumb is dragged so the drag cannot start a
                // refresh. The locker makes onScrolled skip loads during the drag.
                fragmentBinding.swipeRefreshLayout.isEnabled = false
                fastScrollBlock.onPicassoHolderLocker()
            }

            override fun whenActionEnd() {
                // When the grid is at its top, pending new skins are moved into the head before
                // positions are read, so the offsets below already subtract the new head size.
                if (checkIfNeedNotifyNewSkins()) {
                    viewModel.realVisibleNewSkins = mainViewModel.newSkins.size
                    skinsAdapter.updateDataExtra(mainViewModel.newSkins)
                    mainViewModel.newSkinsNotification.clear()
                    mainViewModel.newSkinsNotification.addAll(mainViewModel.newSkins)
                    skinsAdapterNew.notifyDataSetChanged()
                }

                // Example: portrait, last visible grid position 57 with 4 new skins in the head
                // gives catalogue index 53.
                val lastPos =
                    (fragmentBinding.rvSkinList.layoutManager as GridLayoutManager).findLastVisibleItemPosition() - viewModel.realVisibleNewSkins
                val firstPos =
                    (fragmentBinding.rvSkinList.layoutManager as GridLayoutManager).findFirstVisibleItemPosition() - viewModel.realVisibleNewSkins

                fragmentBinding.swipeRefreshLayout.isEnabled = true

                val lastChunk = lastPos.toChunk()
                val firstChunk = firstPos.toChunk()

                // If the first and last visible items fall in one chunk, one load is enough. If
                // the view spans two chunks, both are requested, with resetCurrentLoad called
                // between the two requests.
                if (lastChunk == firstChunk) {
                    viewModel.loadNextSkins(
                        0,
                        lastChunk
                    )
                } else {
                    viewModel.loadNextSkins(
                        0,
                        firstChunk
                    )
                    viewModel.resetCurrentLoad()
                    viewModel.loadNextSkins(
                        100,
                        lastChunk
                    )
                }

                // The lock is released only after the batch above has been requested, so the
                // per-frame loads in onScrolled resume only for normal scrolling.
                fastScrollBlock.offPicassoHolderLocker()
            }

            override fun getTextToShowInBubble(pos: Int): String {
                // The bubble shows a 1-based number: pos 0 shows "1".
                return (pos + 1).toString()
            }
        })

        fragmentBinding.fastScrollerMulti.setRecyclerView(fragmentBinding.rvSkinList)
        fragmentBinding.fastScrollerMulti.setViewsToUse(
            R.layout.recycler_view_fast_scroller__fast_scroller,
            R.id.fastscroller_bubble,
            R.id.fastscroller_handle,
            requireContext().resolveColor(R.attr.colorFastScroller)
        )


        with(fragmentBinding.rvSkinListTop) {
            layoutManager = SkinsLinearLayoutManager(requireContext())
            adapter = topSkinsAdapter
        }

        // The "open_top" tag check stops a second dialog from being added on repeated taps.
        // commitAllowingStateLoss lets a tap after the state is saved go through without throwing.
        topSkinsAdapter.setOnContainerClickListener { skinId, skinPreview ->
            if (requireActivity().supportFragmentManager.findFragmentByTag("open_top") == null)
                this.requireActivity().supportFragmentManager.beginTransaction()
                    .add(
                        OpenTopSkinDialog.newInstance(
                            skinId,
                            skinPreview
                        ),
                        "open_top"
                    ).commitAllowingStateLoss()
        }

        with(fragmentBinding.rvSkinList) {
            layoutManager = SkinsGridLayoutManager(
                span,
                this@FragmentAllSkins,
                requireContext()
            )

            // On a recreated view the head is rebuilt from the shared list. It takes only
            // realVisibleNewSkins entries, so skins that arrived meanwhile stay pending.
            // coerceAtLeast(0) keeps take from throwing on a negative count.
            if (mainViewModel.newSkins.isNotEmpty())
                skinsAdapter.updateDataExtra(
                    mainViewModel.newSkins.take(
                        viewModel.realVisibleNewSkins.coerceAtLeast(
                            0
                        )
                    )
                )

            // Order matters: head first, then catalogue. Every position offset in this class
            // assumes this order.
            adapter = ConcatAdapter(skinsAdapter, skinsAdapterNew)
        }

        fragmentBinding.rvSkinList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The card slides up once the list is scrolled more than 4000 px and the event is
                // not an upward move of 3 px or more. Example: offset 5000 and dy 10 hides it;
                // offset 5000 and dy -8 goes to the else branch.
                if (recyclerView.computeVerticalScrollOffset() > 4000 && dy > -3) {
                    if (!mCardShow) {
                        mCardShow = true
                        fragmentBinding.cardCountSkins
                            .animate()
                            .translationY(-550f)
                            .setDuration(500)
                            .start()
                    }
                } else {
                    if (mCardShow) {
                        mCardShow = false
                        if (fragmentBinding.cardCountSkins.visibility == View.INVISIBLE)
                            fragmentBinding.cardCountSkins.visibile()
                        fragmentBinding.cardCountSkins
                            .animate()
                            .translationY(0f)
                            .setDuration(500)
                            .start()
                    }
                    if (recyclerView.computeVerticalScrollOffset() < 3000 && !mCardShow) {
                        mCardShow = true
                        fragmentBinding.cardCountSkins
                            .animate()
                            .translationY(-550f)
                            .setDuration(500)
                            .start()
                    }
                    // Pending new skins are merged into the head only while a fling settles at the
                    // top, not on every drag event.
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING
                        && checkIfNeedNotifyNewSkins()
                    ) {
                        viewModel.realVisibleNewSkins = mainViewModel.newSkins.size
                        skinsAdapter.updateDataExtra(mainViewModel.newSkins)
                        mainViewModel.newSkinsNotification.clear()
                        mainViewModel.newSkinsNotification.addAll(mainViewModel.newSkins)
                    }
                }

                // While the fast scroller holds the lock, no loads are fired per frame;
                // whenActionEnd issues one batch when the drag ends.
                if (!fastScrollBlock.getPicassoHolderLocker()) {
                    // Scrolling down uses the last visible item and scrolling up the first, so the
                    // chunk being entered is requested.
                    if (dy > 0) {
                        val offset =
                            (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition() - viewModel.realVisibleNewSkins
                        // A negative offset means the viewport is still inside the head of new
                        // skins, so there is nothing to load.
                        if (offset < 0) return

                        // Chunk 0 is never requested from this listener; only chunks above 0 are
                        // loaded here.
                        if (offset.toChunk() > 0)
                            viewModel.loadNextSkins(
                                0,
                                offset.toChunk()
                            )
                    } else {
                        val offset =
                            (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition() - viewModel.realVisibleNewSkins
                        if (offset < 0) return

                        if (offset.toChunk() > 0)
                            viewModel.loadNextSkins(
                                0,
                                offset.toChunk()
                            )
                    }
                }
            }
        })

        // Each true value calls delayedInitOnce; false values are ignored.
        mainViewModel.loadedKey.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.delayedInitOnce()
            }
        }

        mainViewModel.getUpdateItem().observe(viewLifecycleOwner) {
            // In the pair, first = false targets the catalogue adapter and true targets the head
            // adapter; second is the item position within that adapter.
            if (!it.first) skinsAdapterNew.notifyItemChanged(it.second) else skinsAdapter.notifyItemChanged(
                it.second
            )
        }

        fragmentBinding.textNoFound.visibility = View.GONE

        viewModel.needRestartConnection().observe(viewLifecycleOwner) {
            // A positive value shows the retry container in place of the normal loading view;
            // tapping it reloads the counts.
            if (it > 0) {
                fragmentBinding.loadingContainerLoadingAgain.visibile()
                fragmentBinding.loadingContainer.gone()
            } else {
                fragmentBinding.loadingContainerLoadingAgain.gone()
                fragmentBinding.loadingContainer.visibile()
            }
        }

        fragmentBinding.loadingContainerLoadingAgain.setOnClickListener {
            viewModel.refreshCountSkins()
        }

        viewModel.updateMaxSkinsCountOnce().observe(viewLifecycleOwner) {
            // A new positive total resizes the catalogue, jumps to the top and rebuilds both
            // adapters so the head and the pages match the new count.
            if (it > 0) {
                skinsAdapterNew.setMaxSkins(it)
                fragmentBinding.rvSkinList.scrollToPosition(0)
                skinsAdapterNew.notifyDataSetChanged()
                skinsAdapter.updateDataExtra(mainViewModel.newSkins)
                skinsAdapter.notifyDataSetChanged()
            }
        }

        viewModel.getSkins().observe(viewLifecycleOwner) {
            // Pairs with a negative first value are ignored; the others pass both values to
            // updateData with false.
            if (it.first >= 0) skinsAdapterNew.updateData(
                it.first,
                it.second,
                false
            )
        }

        dbTopSkinsLiveData.observe(viewLifecycleOwner) {
            topSkinsAdapter.updateData(
                it
                    .filter { skins -> skins.nowDate == viewModel.currentDaysTop.days.toLong() && skins.skinId != 0L }
                    .map { skins ->
                        TopSkinsCard().apply {
                            preview = skins.preview.toString()
                            skinId = skins.skinId.toInt()
                        }
                    }.toMutableList()
            )
        }

        mainViewModel.notifyNewSkin.observe(viewLifecycleOwner) {
            // Visible positions are read only after the list has laid out; before that they would
            // be NO_POSITION. At the top, new skins are inserted straight into the list; anywhere
            // else a banner is shown, if new-skin notifications are on.
            fragmentBinding.rvSkinList.viewTreeObserver.addOnGlobalLayoutListener(WaitForLayoutListener(fragmentBinding.rvSkinList, this))
            fragmentBinding.rvSkinList.requestLayout()
        }

        // The state saved in onDestroyView is applied once and then cleared, so a later view does
        // not restore it again. It runs after the adapter is set.
        viewModel.skinListStateParcel?.let {
            fragmentBinding.rvSkinList.layoutManager?.onRestoreInstanceState(it)
            viewModel.skinListStateParcel = null
        }

        mainViewModel.refreshSkinsAfterOnStop.observe(viewLifecycleOwner) {
            // Same reset as pull-to-refresh, without the availableUpdateSkins check.
            if (it) {
                mainViewModel.newSkinsNotification.clear()
                mainViewModel.newSkins.clear()
                viewModel.realVisibleNewSkins = 0
                skinsAdapter.updateDataExtra(listOf())
                viewModel.refreshCountSkins()
            }
        }

        viewModel.loadingSkins.observe(viewLifecycleOwner) {
            // Any value other than 100, including null, shows the progress bar at that value (null
            // as 0) and hides the add button. Example: 40 sets progress to 40. Exactly 100 swaps
            // them back.
            if (it == null || it != 100L) {
                fragmentBinding.containerLoadingSkins.visibile()
                fragmentBinding.fragmentContainerAddSkin.invisibile()
                fragmentBinding.progressLoadingSkins.isIndeterminate = false
                fragmentBinding.progressLoadingSkins.progress = it?.toInt() ?: 0
            } else {
                fragmentBinding.containerLoadingSkins.invisibile()
                fragmentBinding.fragmentContainerAddSkin.visibile()
            }
        }

        // The loading container is shown before the first progress value arrives.
        fragmentBinding.containerLoadingSkins.visibile()


        fragmentBinding.fragmentContainerAddSkin.setOnClickListener {
            // Uses the child fragment manager with a tag check, so repeated taps add only one
            // FragmentAddSkin.
            if (childFragmentManager.findFragmentByTag("add_skin") == null) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(FragmentAddSkin(), "add_skin")
                transaction.commitAllowingStateLoss()
            }
        }

        initClicks()

        return fragmentBinding.root
    }

    /**
     * Runs only when the incoming list size differs from newSkinsNotification. It picks the first
     * skin not yet recorded, records it, points the banner's click at that skin's preview, loads
     * its image into the icon and slides the banner in. The break means each call shows one banner
     * even if several skins are new; a later call picks the next unrecorded one.
     */
    internal fun notifyNewSkin(skinsDataNew: List<SkinsData>) {
        if (skinsDataNew.size != mainViewModel.newSkinsNotification.size) {
            for (data in skinsDataNew) {
                if (data !in mainViewModel.newSkinsNotification) {
                    mShowNotifySkin = true
                    mainViewModel.newSkinsNotification.add(data)

                    fragmentBinding.containerNotifyNewSkin.setOnClickListener {
                        if (requireActivity().supportFragmentManager.findFragmentByTag("skin_preview") == null) {
                            val transaction =
                                requireActivity().supportFragmentManager.beginTransaction()
                            transaction.add(
                                SkinFragment.newInstance(
                                    data.skinId,
                                    -1,
                                    data.author!!,
                                    false,
                                    data.preview!!
                                ), "skin_preview"
                            )
                            transaction.commitAllowingStateLoss()
                        }
                    }

                    // Memory and disk caches are both skipped for this image, so each banner loads
                    // the preview fresh.
                    glide.load("https://skinhub.example/community/Preview/${data.preview}")
                        .transform(CutOffNotifyNewSkin())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(fragmentBinding.iconNotifyNewSkin)

                    // Slides in horizontally from one parent width to the right (offset 1) to its
                    // place (offset 0), with no vertical move, over 500 ms.
                    val anim = TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT,
                        1f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                        0f
                    )
                    anim.duration = 500
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        // The container becomes visible only as the slide starts, together with
                        // the colour burst. When the slide ends, slideOutNotifySkin runs in a
                        // coroutine.
                        override fun onAnimationStart(p0: Animation?) {
                            fragmentBinding.containerNotifyNewSkin.visibile()
                            notifyNewSkins()
                        }

                        override fun onAnimationEnd(p0: Animation?) {
                            lifecycleScope.launch {
                                slideOutNotifySkin()
                            }
                        }

                        override fun onAnimationRepeat(p0: Animation?) {}
                    })
                    anim.interpolator = AccelerateInterpolator()
                    fragmentBinding.containerNotifyNewSkin.startAnimation(anim)

                    break
                }
            }
        }
    }

    /**
     * Inserts the first new skin at index 0 of newSkinsNotification, so a banner is not shown for
     * it. The head count is then made equal to the list and the adapter is refreshed. The jump to
     * the top waits 200 ms and runs after the adapter update.
     */
    internal fun setupNewSkins() {
        if (mainViewModel.newSkins.size > 0)
            mainViewModel.newSkinsNotification.add(0, mainViewModel.newSkins.first())

        viewModel.realVisibleNewSkins = mainViewModel.newSkins.size

        skinsAdapter.updateDataExtra(mainViewModel.newSkins)

        lifecycleScope.launch {
            delay(200)
            (fragmentBinding.rvSkinList.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                0,
                0
            )
        }
    }

    /**
     * True when the grid is at its top. In portrait, the first completely visible position must be
     * 0, or 2 with the head count different from newSkins.size; landscape uses the first partly
     * visible position and 3. && binds tighter than ||, so position 0 alone is enough. NO_POSITION
     * gives false. Example: portrait, 4 new skins, 2 shown, first position 2 → true.
     */
    fun checkIfNeedNotifyNewSkins(): Boolean =
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((fragmentBinding.rvSkinList.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()).let {
                if (it == RecyclerView.NO_POSITION) false
                else {
                    it == 0 || it == 2 && viewModel.realVisibleNewSkins != mainViewModel.newSkins.size
                }
            }
        } else {
            ((fragmentBinding.rvSkinList.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()).let {
                if (it == RecyclerView.NO_POSITION) false
                else {
                    it == 0 || it == 3 && viewModel.realVisibleNewSkins != mainViewModel.newSkins.size
                }
            }
        }

    /**
     * Long snackbar on the coordinator, with the background tinted from colorAccentExtra and the
     * text centred in colorPreviewText.
     */
    fun showMessage(text: String) {
        val snackbar = Snackbar.make(
            fragmentBinding.coordinatorFragmentContainer,
            text,
            Snackbar.LENGTH_LONG
        )

        val view: View = snackbar.view

        view.backgroundTintList =
            ColorStateList.valueOf(
                requireContext().resolveColor(
                    R.attr.colorAccentExtra,
                )
            )

        val textView = view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView

        textView.gravity = Gravity.CENTER_HORIZONTAL

        textView.setTextColor(
            requireContext().resolveColor(
                R.attr.colorPreviewText
            )
        )

        snackbar.show()
    }

    private fun notifyNewSkins() {
        // The palette depends on the default night mode: five colours when night mode is YES, ten
        // light colours otherwise.
        val colorsArray = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            intArrayOf(
                requireContext().getColorExtra(R.color.blue),
                requireContext().getColorExtra(R.color.red),
                requireContext().getColorExtra(R.color.orange),
                requireContext().getColorExtra(R.color.green),
                requireContext().getColorExtra(R.color.purple)
            )
        } else {
            intArrayOf(
                requireContext().getColorExtra(R.color.light_1),
                requireContext().getColorExtra(R.color.light_2),
                requireContext().getColorExtra(R.color.light_3),
                requireContext().getColorExtra(R.color.light_4),
                requireContext().getColorExtra(R.color.light_5),
                requireContext().getColorExtra(R.color.light_6),
                requireContext().getColorExtra(R.color.light_7),
                requireContext().getColorExtra(R.color.light_8),
                requireContext().getColorExtra(R.color.light_9),
                requireContext().getColorExtra(R.color.light_10)
            )
        }
        lifecycleScope.launch {
            val drawable =
                requireContext().getDrawableExtra(R.drawable.ic_notify_new_skins)
            // 26 hearts, one every 100 ms, so the burst lasts about 2.6 seconds. Each heart is
            // tinted with a random colour from the palette.
            repeat(26) {
                delay(100)
                val color = colorsArray.random()
                val wrappedDrawable =
                    DrawableCompat.wrap(drawable!!).mutate()
                wrappedDrawable.setTint(color)
                fragmentBinding.notifyNewSkinsSmallbang.addHeart(
                    wrappedDrawable
                )
            }
        }
    }

    private fun initClicks() {
        // Tapping the count card scrolls the grid to the top.
        fragmentBinding.cardCountSkins.setOnClickListener {
            lifecycleScope.launch {
                scrollSkinsToTop()
            }
        }

        /* All Skins */

        skinsAdapterNew.setOnFavoritesClickListener { skinId, position, skinName, previewSkin ->

            var userData =
                dbUserData.query().equal(UserData_.skinId, skinId).build().findUnique()

            // A skin that has no row yet gets a new UserData. findUnique throws if more than one
            // row matches the skinId.
            if (userData == null) userData = UserData()

            userData.apply {
                this.skinId = skinId
                this.skinName = skinName
                this.previewSkin = previewSkin
                // Flips the favourite flag. isLikeServer sends the like only the first time the
                // skin is favourited; favouriting it again later does not send another. The date
                // is set on each favouriting and left unchanged when a favourite is removed.
                this.isFavorite = !this.isFavorite
                if (this.isFavorite) {
                    if (!this.isLikeServer) {
                        this.isLikeServer = true
                        mainViewModel.increaseLike(skinId)
                    }
                    this.favoriteDateAdd = Date()
                }
            }

            // The row is saved before the item is redrawn, so the adapter reads the new state.
            dbUserData.put(userData)

            skinsAdapterNew.notifyItemChanged(position)
        }

        // Catalogue taps open the preview with false as the fourth argument; head taps at the end
        // of this method pass true. The tag check allows only one preview at a time.
        skinsAdapterNew.setOnContainerClickListener { skinId, position, skinName, previewSkin ->
            if (requireActivity().supportFragmentManager.findFragmentByTag("skin_preview") == null) {
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.add(
                    SkinFragment.newInstance(
                        skinId,
                        position,
                        skinName,
                        false,
                        previewSkin
                    ), "skin_preview"
                )
                transaction.commitAllowingStateLoss()
            }
        }

        /* Top */
        val adapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(
            requireContext(), R.array.sortings, R.layout.spinner_item_main
        )

        // The closed spinner uses spinner_item_main and its dropdown rows use spinner_item.
        adapter.setDropDownViewResource(R.layout.spinner_item)

        fragmentBinding.itemsCardSpinner.adapter = adapter

        // Tints the spinner background with colorPreviewLight using SRC_ATOP.
        requireContext().resolveColor(R.attr.colorPreviewLight).let {
            fragmentBinding.itemsCardSpinner.background.setColorFilterExtra(
                it,
                Mode.SRC_ATOP
            )
        }

        fragmentBinding.itemsCardSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Positions 0, 1 and 2 map to YESTERDAY, SEVEN and THIRTY. The top list is
                // reloaded and scrolled back to its start only when the period actually changes.
                when (position) {
                    0 -> {
                        if (viewModel.currentDaysTop != AllSkinsViewModel.TopDays.YESTERDAY) {
                            viewModel.currentDaysTop = AllSkinsViewModel.TopDays.YESTERDAY
                            viewModel.loadTopSkins()
                            fragmentBinding.rvSkinListTop.scrollToPosition(0)
                        }
                    }
                    1 -> {
                        if (viewModel.currentDaysTop != AllSkinsViewModel.TopDays.SEVEN) {
                            viewModel.currentDaysTop = AllSkinsViewModel.TopDays.SEVEN
                            viewModel.loadTopSkins()
                            fragmentBinding.rvSkinListTop.scrollToPosition(0)
                        }
                    }
                    2 -> {
                        if (viewModel.currentDaysTop != AllSkinsViewModel.TopDays.THIRTY) {
                            viewModel.currentDaysTop = AllSkinsViewModel.TopDays.THIRTY
                            viewModel.loadTopSkins()
                            fragmentBinding.rvSkinListTop.scrollToPosition(0)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Shows the stored period with no animation. Because currentDaysTop already matches, the
        // listener's check makes this selection skip the reload.
        when (viewModel.currentDaysTop) {
            AllSkinsViewModel.TopDays.YESTERDAY -> fragmentBinding.itemsCardSpinner.setSelection(
                0,
                false
            )
            AllSkinsViewModel.TopDays.SEVEN -> fragmentBinding.itemsCardSpinner.setSelection(
                1,
                false
            )
            AllSkinsViewModel.TopDays.THIRTY -> fragmentBinding.itemsCardSpinner.setSelection(
                2,
                false
            )
        }

        // Same favourite toggle as for the catalogue, applied to the head of new skins and
        // refreshing skinsAdapter.
        skinsAdapter.setOnFavoritesClickListener { skinId, position, skinName, skinPreview ->

            var userData =
                dbUserData.query().equal(UserData_.skinId, skinId).build().findUnique()

            if (userData == null) userData = UserData()

            userData.apply {
                this.skinId = skinId
                this.skinName = skinName
                this.previewSkin = skinPreview
                this.isFavorite = !this.isFavorite
                if (this.isFavorite) {
                    if (!this.isLikeServer) {
                        this.isLikeServer = true
                        mainViewModel.increaseLike(skinId)
                    }
                    this.favoriteDateAdd = Date()
                }
            }

            dbUserData.put(userData)

            skinsAdapter.notifyItemChanged(position)
        }

        // Same as the catalogue's preview click, but passes true as the fourth argument.
        skinsAdapter.setOnContainerClickListener { skinId, position, skinName, previewSkin ->
            if (requireActivity().supportFragmentManager.findFragmentByTag("skin_preview") == null) {
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.add(
                    SkinFragment.newInstance(
                        skinId,
                        position,
                        skinName,
                        true,
                        previewSkin
                    ), "skin_preview"
                )
                transaction.commitAllowingStateLoss()
            }
        }
    }

}
