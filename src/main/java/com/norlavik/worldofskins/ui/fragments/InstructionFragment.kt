/*
 * Shows a list of image URLs as a full-screen dialog pager and lets the user drag the pager
 * vertically to dismiss it. onCreate reads the URLs from the arguments set by newInstance, and
 * onCreateView fills the adapter, keeps the "i <instr_by> n" title in step with the selected page,
 * and places the toolbar below the status bar. A touch listener on the pager's first child moves
 * the pager with the finger once a drag is judged vertical and lowers the window dim as the pager
 * leaves its rest position. On release the dialog either dismisses, calling
 * mainViewModel.showAdsInterstitialInsta first, or animates back and restores the full dim.
 */
package com.norlavik.worldofskins.ui.fragments

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.extensions.margin
import com.norlavik.worldofskins.data.extensions.visibile
import com.norlavik.worldofskins.data.viewmodels.MainViewModel
import com.norlavik.worldofskins.databinding.InstructionPhotoBinding
import com.norlavik.worldofskins.ui.adapters.InstructionAdapter
import com.norlavik.worldofskins.utils.SliderTransformer
import com.norlavik.worldofskins.utils.getPhysicalScreenRectPx
import kotlin.math.abs
import kotlin.math.min

class InstructionFragment : AppCompatDialogFragment() {

    lateinit var binding: InstructionPhotoBinding
    /**
     * Set by getScreenOrientation before any touch; a release dismisses only when mDimAmount is
     * below it.
     */
    private var dismissThreshold = 0f
    private var mHeightScreen = 0
    private lateinit var instructionAdapter: InstructionAdapter
    private var mDimAmount = 0f
    /**
     * Latched true once a move is judged vertical, and cleared on release so each gesture is
     * judged again.
     */
    private var mScrollVertical = false
    /**
     * Offset from the finger's raw Y to the pager's Y, so the pager keeps its grab point while
     * dragged.
     */
    private var mDeltaY = 0f
    private var mDeltaX = 0f
    private var startX = 0f
    private var startY = 0f

    private lateinit var urls: ArrayList<String>
    val mainViewModel: MainViewModel by viewModels(ownerProducer = { requireActivity() })

    companion object {
        const val DEFAULT_ALPHA = 0.9f

        @JvmStatic
        fun newInstance(urlList: ArrayList<String>) =
            InstructionFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("urls", urlList)
                }
            }
    }

    private fun setDim(dim: Float) {
        // Window attributes are read, changed and set back, since editing the copy alone does not
        // update the dim.
        val attr = dialog?.window!!.attributes
        attr.dimAmount = dim
        dialog?.window!!.attributes = attr
    }

    /**
     * -1 marks "not yet recorded"; the first ACTION_DOWN stores the pager's rest position, which
     * setViewToStart animates back to.
     */
    private var mFirstY = -1f
    private var mFirstX = -1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.InstructionStyles)
        // Copies the list put under "urls" by newInstance.
        urls = ArrayList(arguments?.getStringArrayList("urls"))
    }

    private fun showAds(){
        mainViewModel.showAdsInterstitialInsta()
    }

    /**
     * Back presses and outside touches cancel the dialog, and these also call showAds before
     * closing.
     */
    override fun onCancel(dialog: DialogInterface) {
        showAds()
        super.onCancel(dialog)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Makes the dialog window fill the screen so the pager can be dragged across its whole
        // height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = InstructionPhotoBinding.inflate(inflater)
        instructionAdapter = InstructionAdapter()
        getScreenOrientation(requireActivity())
        // Screen height in pixels, which scales the dim formulas in ACTION_MOVE.
        mHeightScreen = getPhysicalScreenRectPx(requireContext()).height()
        binding.instructionPager.adapter = instructionAdapter
        binding.instructionPager.overScrollMode = View.OVER_SCROLL_NEVER
        binding.instructionPager.setPageTransformer(SliderTransformer(2))

        instructionAdapter.setItems(urls)
        val size = urls.size
        binding.titleInstruction.text = "1 " + getString(R.string.instr_by) + " $size"

        binding.instructionPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val i = position + 1
                binding.titleInstruction.text = "$i " + getString(R.string.instr_by) + " $size"
                super.onPageSelected(position)
            }
        })

        binding.closePreview.setOnClickListener {
            showAds()
            dismiss()
        }

        var statusBarHeight = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later the height comes from the status-bar insets when they are
            // dispatched; the insets are returned unchanged.
            binding.root.setOnApplyWindowInsetsListener { _, insets ->
                statusBarHeight = insets.getInsets(WindowInsets.Type.statusBars()).top
                insets
            }
        } else {
            // Older versions read the platform's status_bar_height dimension instead.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }

        // Push the toolbar below the status bar once it has been laid out, then show it
        val containerToolbarInstr = binding.containerToolbarInstr
        containerToolbarInstr.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.containerToolbarInstr.apply {
                    margin(0, statusBarHeight, 0, 0)
                    visibile()
                }
                // Removing the listener applies the margin and visibility only once, on the first
                // layout.
                containerToolbarInstr.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Vertical drag on the pager fades the dim and dismisses the dialog past the threshold
        binding.instructionPager[0].setOnTouchListener { view, event ->
            if (event.pointerCount > 2) {
                // A gesture with more than two pointers resets the pager and consumes the event.
                clearAnimPhoto()
                return@setOnTouchListener true
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    // Reset on every touch so a tap with no move never falls below dismissThreshold and
                    // dismisses.
                    mDimAmount = DEFAULT_ALPHA
                    // Both deltas are taken from raw screen coordinates, so they stay valid while
                    // the pager itself moves.
                    mDeltaY = binding.instructionPager.y - event.rawY
                    mDeltaX = binding.instructionPager.x - event.rawX
                    if (mFirstY == -1f) mFirstY = binding.instructionPager.y
                    if (mFirstX == -1f) mFirstX = binding.instructionPager.x
                }
                MotionEvent.ACTION_MOVE -> {
                    if (binding.instructionPager.y > mFirstY) {
                        // Dim falls linearly as the pager moves down: with mHeightScreen 2000, y 0
                        // gives (2000-1000)/2000*2*0.9 = 0.9 and y 500 gives 500/2000*1.8 = 0.45.
                        val dimAmount =
                            (mHeightScreen - (binding.instructionPager.y + mHeightScreen / 2)) / mHeightScreen * 2 * DEFAULT_ALPHA
                        mDimAmount = min(DEFAULT_ALPHA, dimAmount)
                        setDim(mDimAmount)
                    } else {
                        // Mirror case for upward moves: y -500 gives (1000-500)/2000*1.8 = 0.45;
                        // min caps both branches at DEFAULT_ALPHA.
                        val dimAmount =
                            (mHeightScreen - (mHeightScreen / 2 - binding.instructionPager.y)) / mHeightScreen * 2 * DEFAULT_ALPHA
                        mDimAmount = min(DEFAULT_ALPHA, dimAmount)
                        setDim(mDimAmount)
                    }
                    val diffX = event.rawX
                    val diffY = event.rawY
                    if (!mScrollVertical) {
                        // A drag counts as vertical only once the Y travel exceeds the X travel by
                        // at least 50 px.
                        mScrollVertical = abs(diffX - startX) + 50 <= abs(diffY - startY)
                        if (mScrollVertical) {
                            // Shifts the offset by the 50 px slop against the drag direction, so
                            // the pager does not jump by that much when it starts following the
                            // finger.
                            if (diffY - startY > 0) {
                                mDeltaY -= 50
                            } else {
                                mDeltaY += 50
                            }
                        }
                    }
                    if (mScrollVertical) {
                        val y = event.rawY + mDeltaY
                        // Turning off pager input stops a horizontal page swipe while the pager is
                        // dragged vertically.
                        binding.instructionPager.isUserInputEnabled = false
                        binding.instructionPager.y = y
                        startX = diffX
                        startY = diffY
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    mScrollVertical = false
                    binding.instructionPager.isUserInputEnabled = true
                    // In landscape (threshold 0.45) with mHeightScreen 2000 and the pager resting
                    // at y 0, a release below y 500 dismisses; otherwise the pager snaps back.
                    if (mDimAmount < dismissThreshold) {
                        showAds()
                        dismiss()
                    } else {
                        clearAnimPhoto()
                    }
                }
            }
            // Returning false lets the pager's child still handle the event, so horizontal paging
            // keeps working.
            return@setOnTouchListener false
        }
        return binding.root
    }

    /**
     * Restores the resting state: position, full dim and pager input.
     */
    private fun clearAnimPhoto() {
        setViewToStart()
        setDim(DEFAULT_ALPHA)
        binding.instructionPager.isUserInputEnabled = true
    }

    private fun setViewToStart() {
        // Animates x and y together over 200 ms back to the positions stored on the first touch.
        val objectAnimatorY =
            ObjectAnimator.ofFloat(binding.instructionPager, "y", mFirstY)
        val objectAnimatorX =
            ObjectAnimator.ofFloat(binding.instructionPager, "x", mFirstX)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY)

        animatorSet.duration = 200
        animatorSet.start()
    }

    private fun getScreenOrientation(activity: Activity) {
        activity.windowManager.defaultDisplay.rotation
        val orientation = activity.resources.configuration.orientation
        // Only portrait and landscape set a threshold.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Dismiss threshold for mDimAmount. It stays 0 for any other orientation.
            dismissThreshold = 0.52941173f
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismissThreshold = 0.45f
        }
    }
}
