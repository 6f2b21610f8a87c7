/*
 * Shows one skin in a full-screen dialog fragment: the launch arguments give the skin id, list
 * position, name and preview, SkinViewModel loads the skin bitmap and info, and LiveData observers
 * feed the bitmap into a MinecraftSkinRenderer on a GLSurfaceView and fill in the stats, ban
 * state, emoji reactions and native ads. The rotation and run state lives in the fragment's flags
 * and X/Y/Z angles, is saved in onSaveInstanceState, and is restored in onCreateView before the
 * bitmap observer applies it to the new renderer. Most buttons do nothing until checkBitmap()
 * returns a loaded bitmap. Closing through the close button or a cancel runs onCancelFragment,
 * which reloads ads in the activity-scoped MainViewModel and reports the list item to refresh.
 */
package com.norlavik.worldofskins.ui.fragments

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.db.MySkinsUploadedData
import com.norlavik.worldofskins.data.db.MySkinsUploadedData_
import com.norlavik.worldofskins.data.db.UserData
import com.norlavik.worldofskins.data.db.UserData_
import com.norlavik.worldofskins.data.extensions.Mode
import com.norlavik.worldofskins.data.extensions.invisibile
import com.norlavik.worldofskins.data.extensions.resolveColor
import com.norlavik.worldofskins.data.extensions.setColorFilterExtra
import com.norlavik.worldofskins.data.extensions.shorting
import com.norlavik.worldofskins.data.extensions.visibile
import com.norlavik.worldofskins.data.managers.AdsManager
import com.norlavik.worldofskins.data.managers.CheckRus
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.data.viewmodels.MainViewModel
import com.norlavik.worldofskins.data.viewmodels.SkinViewModel
import com.norlavik.worldofskins.databinding.PreviewSkinBinding
import com.norlavik.worldofskins.ui.adapters.EmojiSkinAdapter
import com.norlavik.worldofskins.ui.views.ads.TemplateViewAppodeal
import com.norlavik.worldofskins.ui.views.ads.TemplateViewAppodealVideo
import com.norlavik.worldofskins.ui.views.ads.TemplateViewYandex
import com.norlavik.worldofskins.ui.views.minecraftskinrender.MinecraftSkinRenderer
import com.norlavik.worldofskins.utils.AnimHelper
import com.norlavik.worldofskins.utils.ColorUtils
import com.norlavik.worldofskins.utils.RequestPermission
import com.google.android.gms.ads.AdSize
import dagger.hilt.android.AndroidEntryPoint
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SkinFragment @Inject constructor(

) : Hilt_SkinFragment() {

    /**
     * Nulled in onDestroyView. Reading binding between onDestroyView and the next onCreateView
     * throws, because the getter uses !!.
     */
    private var _binding: PreviewSkinBinding? = null
    internal val binding get() = _binding!!

    /**
     * A new renderer is built on every onCreateView. onSaveInstanceState checks isInitialized
     * because it can run before any view exists.
     */
    private lateinit var render: MinecraftSkinRenderer

    /**
     * Created in onCreateView before clicks() registers its emoji click handler on it.
     */
    internal lateinit var emojiAdapter: EmojiSkinAdapter

    /**
     * Per-skin favourite records, looked up by skinId with findUnique, so at most one record is
     * expected for each skin.
     */
    @Inject
    lateinit var dbUserData: Box<UserData>

    /**
     * Records of skins recognised as the user's own uploads, matched by hash without regard to
     * case.
     */
    @Inject
    lateinit var dbMySkinsUploadedData: Box<MySkinsUploadedData>

    @Inject
    lateinit var mainRepository: MainRepository

    @Inject
    lateinit var adsManager: AdsManager

    /**
     * Its checkRus flag decides which of the two native ad paths this fragment loads and observes.
     */
    @Inject
    lateinit var checkRus: CheckRus

    /**
     * Per-skin memory of whether the skin was uploaded or reported here, and which emoji was
     * chosen for it.
     */
    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    /**
     * True from the zoom click until onInvisibleEnd. While it is set, onStart and disableTouch do
     * not start auto-rotation.
     */
    private var isRenderHidden = false

    /**
     * Records that viewModel.startRotate has been called, so that onStart and disableTouch do not
     * start auto-rotation twice. onStop clears it outside manual mode.
     */
    private var checkRotate = false

    /**
     * True means manual mode: touches reach the renderer and auto-rotation is stopped. False means
     * the skin turns on its own and touches are swallowed.
     */
    private var mModeRotate = false

    /**
     * Run animation state: 0 standing, 1 running, 2 super run. The run button increments it and
     * toggleRun wraps it back to 0.
     */
    private var mModeRun = 0

    /**
     * Both values are passed back through mainViewModel.putUpdateItem when the dialog closes.
     * posId stays -1 only when there is no arguments bundle.
     */
    private var superAdapter = false
    private var posId = -1

    /**
     * skinId is 0 until onCreate reads the arguments.
     */
    private var skinId: Long = 0L
    /**
     * Replaced by the author from the skin info when that value is not null.
     */
    private var skinName: String = "Unknown"
    /**
     * The string "null" marks a missing preview. The skinInfo observer fills it only in that case.
     */
    private var skinPreview: String = "null"
    private var skinDesc: String? = null
    /**
     * Empty until the skin info arrives. Used for the upload check and passed to EditInfoFragment.
     */
    private var skinHash = ""

    /**
     * Starting angles applied whenever a bitmap arrives. They are overwritten from the saved
     * state, and Y is also updated by disableTouch.
     */
    private var X = 0f
    private var Y = -30f
    private var Z = 0f


    /**
     * The fragment-scoped ViewModel outlives view recreation, which is why the needLoadData flag
     * exists. mainViewModel is shared with the activity.
     */
    private val viewModel: SkinViewModel by viewModels()
    val mainViewModel: MainViewModel by viewModels({ requireActivity() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each value falls back to the field default when its key is absent.
        arguments?.let {
            skinId = requireArguments().getLong("skin_id")
            posId = requireArguments().getInt("pos")
            superAdapter = requireArguments().getBoolean("adapter")
            skinName = requireArguments().getString("name") ?: "Unknown"
            skinPreview = requireArguments().getString("preview") ?: "null"
        }
        // Must run before the dialog is created for the style and the missing title to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.SkinFragmentStyle)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        super.onStart()
        binding.gravFull.onStart()

        // Auto-rotation resumes only when four conditions hold: manual mode is off, rotation is
        // not already started, the renderer is visible and a bitmap is loaded. For example, after
        // onStop cleared checkRotate, returning to the screen restarts rotation here.
        if (!mModeRotate && !checkRotate && !isRenderHidden && checkBitmap() != null) {
            checkRotate = true
            viewModel.startRotate()
        }

    }

    override fun onStop() {
        binding.gravFull.onStop()
        // In manual mode rotation is already stopped. Otherwise it is stopped and the flag is
        // cleared so that the next onStart restarts it.
        if (!mModeRotate) {
            checkRotate = false
            viewModel.stopRotate()
        }
        super.onStop()
    }

    /**
     * Shared by the close button and onCancel, so both ways out reload the native and rewarded ads
     * for the active branch, ask the list to refresh item posId, and show the interstitial.
     */
    private fun onCancelFragment() {
        activity?.let {
            if (checkRus.checkRus) {
                mainViewModel.loadNativeAdCardYandexExtra(it)
                mainViewModel.loadRewardedYandexAdExtra(it)
                mainViewModel.loadNativeAdYandexInstall(it)
            } else {
                mainViewModel.resetNativeAd()
                mainViewModel.loadAppodealNative(it)
                mainViewModel.loadNativeAdInstallExtra(it)
            }
        }

        mainViewModel.putUpdateItem(superAdapter, posId)
        mainViewModel.showAdsInterstitialOpenCard()
    }

    /**
     * Reverses the zoom click. It shows the renderer again, clears isRenderHidden and restarts
     * auto-rotation unless manual mode is on.
     */
    fun onInvisibleEnd() {
        binding.skinRender.visibile()
        isRenderHidden = false

        if (!mModeRotate) {
            checkRotate = true
            viewModel.startRotate()
        }
    }

    /**
     * Passes the edited name and description straight to the ViewModel.
     */
    fun editSkinInfo(name: String, desc: String) = viewModel.editSkinInfo(name, desc)

    override fun onCancel(dialog: DialogInterface) {
        onCancelFragment()
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Restored before the observers are set up, so that the first mainBitmap emission applies
        // the saved angles and modes. The keys match onSaveInstanceState.
        savedInstanceState?.let {
            checkRotate = it.getBoolean("pause")
            X = it.getFloat("degressX")
            Y = it.getFloat("degressY")
            Z = it.getFloat("degressZ")
            mModeRun = it.getInt("run")
            mModeRotate = it.getBoolean("rotate")
            isRenderHidden = it.getBoolean("mode")
        }
        _binding = PreviewSkinBinding.inflate(inflater)
        // The track uses colorPreviewLight at alpha 40 of 255, and the indicator uses the same
        // colour fully opaque.
        binding.previewSkinDividerAd.setTrackColor(
            ColorUtils.alpha(requireContext().resolveColor(R.attr.colorPreviewLight), 40)
        )
        binding.previewSkinDividerAd.setIndicatorColor(
            requireContext().resolveColor(R.attr.colorPreviewLight)
        )
        binding.previewSkinDividerAd.setProgress(1200)

        binding.closePreviewSkin.setOnClickListener {
            onCancelFragment()
            this@SkinFragment.dismissAllowingStateLoss()
        }

        // The ViewModel survives view recreation, so the name and skin data are requested only
        // once per ViewModel. The flag is cleared after the request.
        if (viewModel.needLoadData) {
            viewModel.setSkinName(skinName)
            viewModel.getDataSkins(skinId)
            viewModel.needLoadData = false
        }

        // Keeps the renderer hidden if the view was recreated while the zoom view was open.
        if (isRenderHidden) {
            binding.skinRender.invisibile()
        }
        // A fresh renderer has no texture until mainBitmap emits.
        render = MinecraftSkinRenderer(context, R.raw.nullchar)

        // 8-bit RGBA with a 16-bit depth buffer and no stencil. Together with the RGBA_8888
        // surface and setZOrderOnTop, the GL surface is drawn above the window with an alpha
        // channel.
        binding.skinRender.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        binding.skinRender.holder.setFormat(PixelFormat.RGBA_8888)
        binding.skinRender.setZOrderOnTop(true)
        binding.skinRender.setRenderer(render, resources.displayMetrics.density)
        // Continuous mode redraws every frame, so rotation and run changes show without extra
        // requestRender calls.
        binding.skinRender.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        binding.skinRender.requestRender()

        binding.progressBar.indeterminateDrawable.setColorFilterExtra(
            requireContext().resolveColor(R.attr.colorFastScroller),
            Mode.SRC_ATOP
        )

        // On each bitmap the texture is reloaded, the stored angles are reapplied, the current
        // rotate and run modes are applied again, and the spinner is hidden. After recreation,
        // LiveData hands the last bitmap to the new observer, so the new renderer is set up here.
        viewModel.mainBitmap.observe(viewLifecycleOwner) {
            render.updateTextureExtras(it)
            render.setYRotate(Y)
            render.setXRotate(X)
            render.setZRotate(Z)
            toggleRotate()
            toggleRun()
            binding.progressBar.hide()
        }

        // The auto-rotation angle from the ViewModel drives only the Y axis.
        viewModel.rotateSkin.observe(viewLifecycleOwner) {
            render.setYRotate(it)
        }

        viewModel.skinInfo.observe(viewLifecycleOwner) {
            skinDesc = it.comment
            skinName = it.author ?: skinName
            skinHash = it.hash ?: ""
            // A preview passed in the arguments takes priority over the one in the skin info.
            if (skinPreview == "null") {
                skinPreview = it.preview ?: "null"
            }

            binding.cardSkinsCommentText.text = skinDesc

            if (viewModel.showSkinId) {
                binding.titlePreviewName.text = "ID: $skinId"
            } else {
                binding.titlePreviewName.text = skinName
            }
            // A value of -1 means the count is not loaded yet, so its shimmer placeholder stays. A
            // real value stops the shimmer and shows the shortened count. The same rule applies to
            // views and downloads below.
            if (it.likes != -1L) {
                binding.previewSkinShimmer1.stopShimmer()
                binding.previewSkinShimmer1.setBackground(null)
                binding.previewSkinShimmer1.setShimmer(null)
                binding.countLikesCardItem.text = it.likes.shorting()
                binding.countLikesCardItem.visibile()
                binding.countImageLikesCardItem.visibile()
            }
            if (it.views != -1L) {
                binding.previewSkinShimmer2.stopShimmer()
                binding.previewSkinShimmer2.setBackground(null)
                binding.previewSkinShimmer2.setShimmer(null)
                binding.countViewsCardItem.text = it.views.shorting()
                binding.countViewsCardItem.visibile()
                binding.countImageViewsCardItem.visibile()
            }
            if (it.downloads != -1L) {
                binding.previewSkinShimmer3.stopShimmer()
                binding.previewSkinShimmer3.setBackground(null)
                binding.previewSkinShimmer3.setShimmer(null)
                binding.countDownloadCardItem.text = it.downloads.shorting()
                binding.countDownloadCardItem.visibile()
                binding.countImageDownloadsCardItem.visibile()
            }

            // An allow value of 1 shows the banned overlay with the name and skips the emoji data.
            // Any other value continues normally.
            if (it.allow == 1L) {
                binding.skinItemBanned.visibile()
                binding.skinItemBannedText.visibile()
                binding.skinItemBannedText.text = skinName
                binding.progressBar.hide()
            } else {
                // For a skin flagged as uploaded under this hash, the edit button appears. A local
                // record is added once if none matches the hash, and a missing hash is matched as
                // the literal "null".
                if (preferencesRepository.getUploadSkin(skinHash)) {
                    binding.editSkinInfo.visibile()
                    if (dbMySkinsUploadedData.query()
                            .equal(MySkinsUploadedData_.hash, it.hash ?: "null", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .build()
                            .findUnique() == null
                    ) {
                        val skin = MySkinsUploadedData()
                        skin.author = it.author
                        skin.hash = it.hash
                        skin.skinId = it.id?.toLong() ?: 0L
                        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        // The date is parsed with the yyyy-MM-dd pattern in the default locale.
                        skin.date = format.parse(it.date ?: "2023-09-01")
                        skin.preview = it.preview
                        dbMySkinsUploadedData.put(skin)
                        Toast.makeText(requireContext(), R.string.yourskinsfound, Toast.LENGTH_SHORT).show()
                    }
                }
                // Emoji reactions load only for skins that are not banned.
                viewModel.initEmojiData(skinId)
            }
        }

        binding.cardSkinsCommentText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.cardSkinsCommentText.movementMethod = LinkMovementMethod.getInstance()

        // Each true signal from the repository adds one to the download count held in the
        // ViewModel.
        mainRepository.updateDownload.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.increaseDownload()
            }
        }

        // Only the observers for the chosen ad path are registered on each view creation.
        if (checkRus.checkRus) {
            // A true value asks the shared ViewModel to load another card ad.
            viewModel.newLoadNativeYandex.observe(viewLifecycleOwner) {
                if (it == true) {
                    mainViewModel.loadNativeAdCardYandexExtra(requireActivity())
                }
            }
            mainViewModel.nativeAdCardYandex.observe(viewLifecycleOwner) { nativeAd ->
                nativeAd?.let {
                    // Each new ad replaces whatever the container already shows.
                    binding.containerForNativeAds.removeAllViews()
                    val templateView = TemplateViewYandex(requireContext())
                    binding.containerForNativeAds.addView(
                        templateView,
                        LinearLayoutCompat.LayoutParams(
                            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                            LinearLayoutCompat.LayoutParams.MATCH_PARENT
                        )
                    )
                    binding.containerForNativeAds.visibile()
                    templateView.setNativeAd(it)
                }
            }
        } else {
            mainViewModel.nativeAdCardAppodeal.observe(viewLifecycleOwner) { nativeAd ->
                nativeAd?.let {
                    binding.containerForNativeAds.removeAllViews()
                    // Ads that contain video get the video template. All others get the plain
                    // template.
                    if (it.containsVideo()) {
                        val templateView = TemplateViewAppodealVideo(requireContext())
                        binding.containerForNativeAds.addView(
                            templateView,
                            LinearLayoutCompat.LayoutParams(
                                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                                LinearLayoutCompat.LayoutParams.MATCH_PARENT
                            )
                        )
                        binding.containerForNativeAds.visibile()
                        templateView.setNativeAd(it)
                    } else {
                        val templateView = TemplateViewAppodeal(requireContext())
                        binding.containerForNativeAds.addView(
                            templateView,
                            LinearLayoutCompat.LayoutParams(
                                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                                LinearLayoutCompat.LayoutParams.MATCH_PARENT
                            )
                        )
                        binding.containerForNativeAds.visibile()
                        templateView.setNativeAd(it)
                    }
                }
            }
        }
        // A skin that is not yet a favourite, including one with no record, gets the empty heart
        // and a repeating scale pulse of 1200 ms up to 1.3x.
        val dbData = dbUserData.query().equal(UserData_.skinId, skinId).build().findUnique()
        if (dbData != null) {
            if (dbData.isFavorite) {
                binding.previewSetLike.setIconResource(R.drawable.ic_favorite_black_18dp)
            } else {
                binding.previewSetLike.setIconResource(R.drawable.ic_favorite_border_black_24dp)
                AnimHelper.setScaleAnim(true, binding.previewSetLike, 1200L, 1.3f)
            }
        } else {
            binding.previewSetLike.setIconResource(R.drawable.ic_favorite_border_black_24dp)
            AnimHelper.setScaleAnim(true, binding.previewSetLike, 1200L, 1.3f)
        }

        // The adapter is created before clicks() runs, because clicks() registers its handler on
        // it.
        emojiAdapter = EmojiSkinAdapter()
        binding.emojiChipGroup.run {
            layoutManager = HorizontalChipLayoutManager(requireContext())
            adapter = emojiAdapter
        }

        // The chip colours are computed once per view: background at alpha 180 and stroke at alpha
        // 200 of 255. They are handed to each updateEmojiList call.
        val chipBackgroundColorStateList =
            ColorStateList.valueOf(
                androidx.core.graphics.ColorUtils.setAlphaComponent(
                    requireContext().resolveColor(R.attr.colorPreviewLight), 180
                )
            )
        val chipStrokeColorStateList =
            ColorStateList.valueOf(
                androidx.core.graphics.ColorUtils.setAlphaComponent(
                    requireContext().resolveColor(R.attr.skinCardBackground), 200
                )
            )
        val chipTextColorStateList =
            ColorStateList.valueOf(requireContext().resolveColor(R.attr.colorNameText))

        // Empty lists are ignored. Each non-empty list is applied inside a lifecycleScope
        // coroutine.
        viewModel.emojiList.observe(this) { listEmoji ->
            if (listEmoji.size > 0) {
                lifecycleScope.launch {
                    updateEmojiList(
                        listEmoji,
                        chipBackgroundColorStateList,
                        chipStrokeColorStateList,
                        chipTextColorStateList
                    )
                }
            }
        }
        clicks()
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved before a renderer exists. The angles come from the renderer, so manual
        // touch rotation is kept.
        if (this::render.isInitialized) {
            outState.putFloat("degressX", render.xRotation)
            outState.putFloat("degressY", render.yRotation)
            outState.putFloat("degressZ", render.zRotation)
            outState.putInt("run", mModeRun)
            outState.putBoolean("rotate", mModeRotate)
            outState.putBoolean("mode", isRenderHidden)
            outState.putBoolean("pause", checkRotate)
        }
    }

    private fun clicks() {

        // One vote at a time: blockUpdateEmoji stays set until the ViewModel releases it. A first
        // vote stores the emoji and adds one. Tapping the same emoji removes the vote and
        // subtracts one. Tapping a different one moves the vote; for example, stored emoji 3 and
        // tap 5 gives emojiChange(skinId, 3, 5) and then stores 5.
        emojiAdapter.setOnClickEmoji { emoji, view ->
            if (!viewModel.blockUpdateEmoji) {
                viewModel.setBlockEmoji()
                if (preferencesRepository.getAlreadyEmoji(skinId)) {
                    val prefEmoji = preferencesRepository.getEmojiById(skinId)
                    if (prefEmoji != emoji.id) {
                        lifecycleScope.launch { emojiBurstOnChange(emoji) }
                        view.startAnimation(
                            AnimationUtils.loadAnimation(
                                view.context,
                                R.anim.bounce
                            )
                        )
                        viewModel.emojiChange(skinId, preferencesRepository.getEmojiById(skinId), emoji.id)
                        viewModel.removeEmoji(skinId)
                        viewModel.setEmoji(skinId, emoji.id)
                    } else {
                        viewModel.removeEmoji(skinId)
                        viewModel.emojiMinus(skinId, emoji.id)
                    }
                } else {
                    lifecycleScope.launch { emojiBurstOnFirstVote(emoji) }
                    viewModel.setEmoji(skinId, emoji.id)
                    viewModel.emojiPlus(skinId, emoji.id)
                }
            }
        }

        // Each tap cycles the run mode 0 → 1 → 2 → 0. toggleRun applies the wrap.
        binding.previewButtonRun.setOnClickListener {
            if (checkBitmap() == null) return@setOnClickListener
            mModeRun++
            toggleRun()
        }
        binding.reportSkinButton.setOnClickListener {
            // A skin can be reported only once from this device. The "reports" tag stops a second
            // dialog from opening on repeated taps.
            if (preferencesRepository.getAlreadyReport(skinId)) {
                Toast.makeText(context, R.string.already_report, Toast.LENGTH_SHORT).show()
            } else {
                if (checkBitmap() == null) return@setOnClickListener
                if (childFragmentManager.findFragmentByTag("reports") == null) {
                    childFragmentManager.beginTransaction()
                        .add(ReportFragment.newInstance(skinId, skinPreview), "reports")
                        .commitAllowingStateLoss()
                }
            }
        }

        binding.editSkinInfo.setOnClickListener {
            // Opens only after the bitmap loads, and only once because of the "edit" tag.
            if (checkBitmap() != null && childFragmentManager.findFragmentByTag("edit") == null) {
                childFragmentManager.beginTransaction()
                    .add(
                        EditInfoFragment.newInstance(skinId, skinName, skinDesc, skinHash),
                        "edit"
                    )
                    .commitAllowingStateLoss()
            }
        }

        binding.previewButtonDownload.setOnClickListener {
            if (childFragmentManager.findFragmentByTag("download_skin") == null) {
                // Asks for notification permission when it is missing, but continues with the
                // download either way.
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    RequestPermission.setPostNotificationPermission(requireActivity())
                }
                // The install dialog opens only when the renderer holds a skin. The
                // "download_skin" tag keeps it single.
                if (render.skin != null) {
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.add(
                        InstallFragment.newInstance(
                            render.skin,
                            skinId.toInt(),
                            skinName
                        ), "download_skin"
                    )
                    transaction.commitAllowingStateLoss()
                }
            }
        }

        binding.previewZoom.setOnClickListener {
            // Shrinks the renderer to 10% over 250 ms. TransactionAnimatorListener takes over when the
            // animation ends.
            if (checkBitmap() != null && childFragmentManager.findFragmentByTag("full_zoom") == null) {
                val scaleYAnimPreview = PropertyValuesHolder.ofFloat(
                    View.SCALE_Y,
                    1.0f,
                    0.1f
                )
                val scaleXAnimPreview = PropertyValuesHolder.ofFloat(
                    View.SCALE_X,
                    1.0f,
                    0.1f
                )
                // The flags are set before the animation starts, so that onStart and disableTouch
                // cannot restart rotation while the renderer is hidden. In manual mode rotation is
                // already stopped.
                checkRotate = false
                isRenderHidden = true
                if (!mModeRotate) {
                    viewModel.stopRotate()
                }
                val animatior = ObjectAnimator.ofPropertyValuesHolder(
                    binding.skinRender,
                    scaleXAnimPreview,
                    scaleYAnimPreview
                ).apply {
                    duration = 250L
                    addListener(TransactionAnimatorListener(this@SkinFragment))
                    start()
                }
            }
        }

        binding.titlePreviewName.setOnClickListener {
            if (checkBitmap() != null) {
                // Switches the title between the numeric ID and the name. The skinInfo observer
                // reads the same flag.
                viewModel.changeShowSkinId()
                if (viewModel.showSkinId) {
                    binding.titlePreviewName.text = "ID: $skinId"
                } else {
                    binding.titlePreviewName.text = skinName
                }
            }
        }

        binding.previewSetLike.setOnClickListener {
            if (checkBitmap() == null) return@setOnClickListener
            AnimHelper.setScaleAnim(false, it, 10L, 1.0f)
            // Creates the record on first use and flips isFavorite. The favourite date is
            // overwritten on every toggle.
            var dbData = dbUserData.query().equal(UserData_.skinId, skinId).build().findUnique()
            val previewDb = dbData ?: UserData()
            previewDb.favoriteDateAdd = Date()
            previewDb.skinId = skinId
            previewDb.skinName = skinName
            previewDb.previewSkin = skinPreview
            previewDb.isFavorite = !previewDb.isFavorite
            when (previewDb.isFavorite) {
                true -> {
                    // isLikeServer stays true once set, so un-favouriting and favouriting again
                    // sends only one server like.
                    if (!previewDb.isLikeServer) {
                        previewDb.isLikeServer = true
                        viewModel.increaseLike(skinId)
                    }
                    AnimHelper.AnimZoomingMaterialButton(
                        binding.previewSetLike,
                        R.drawable.ic_favorite_black_18dp
                    )
                }
                else -> {
                    binding.previewSetLike.setIconResource(R.drawable.ic_favorite_border_black_24dp)
                }
            }
            dbUserData.put(previewDb)
        }

        binding.previewButtonRotate.setOnClickListener {
            if (checkBitmap() == null) return@setOnClickListener
            // Switches between manual and auto rotation. toggleRotate applies the change.
            mModeRotate = !mModeRotate
            toggleRotate()
        }
    }

    private fun toggleRun() {
        // Values of 3 or more reset to 0. For example, a fourth tap after mode 2 gives 3, which
        // becomes 0 (standing).
        if (mModeRun >= 3) {
            mModeRun = 0
        }
        when (mModeRun) {
            0 -> {
                render.mCharacter.setRunning(false)
                render.setSuperRun(false)
            }
            1 -> {
                render.mCharacter.setRunning(true)
                render.setSuperRun(false)
            }
            2 -> {
                render.mCharacter.setRunning(true)
                render.setSuperRun(true)
            }
        }
    }

    private fun toggleRotate() {
        // Also called on every new bitmap, so the touch listener and icon always match
        // mModeRotate.
        if (mModeRotate) {
            enabledTouch()
        } else {
            disableTouch()
        }
    }

    /**
     * Returns to auto-rotation. It keeps the renderer's current Y so the spin continues from the
     * angle the user left, resets X and Z to 0, and starts rotation only when the renderer is
     * visible and rotation has not already started. The listener returns true, so touches never
     * reach the renderer.
     */
    private fun disableTouch() {
        Y = render.yRotation
        viewModel.setRotateY(Y)
        render.setXRotate(0.0f)
        render.setYRotate(Y)
        render.setZRotate(0.0f)
        if (!isRenderHidden && !checkRotate) {
            viewModel.startRotate()
        }
        checkRotate = true
        binding.previewButtonRotate.icon = requireContext().getDrawable(R.drawable.ic_pause_black_24dp)
        binding.skinRender.setOnTouchListener { _, _ ->
            true
        }
    }

    /**
     * Manual mode: auto-rotation stops and the listener returns false, so touches pass on to the
     * view's own touch handling.
     */
    private fun enabledTouch() {
        checkRotate = false
        viewModel.stopRotate()
        binding.previewButtonRotate.icon = requireContext().getDrawable(R.drawable.ic_play_arrow_black_24dp)

        binding.skinRender.setOnTouchListener { _, _ ->
            false
        }
    }

    /**
     * Null until the ViewModel delivers the skin bitmap. It serves as the readiness check for the
     * buttons and for onStart.
     */
    internal fun checkBitmap() = viewModel.mainBitmap.value

    /**
     * Uses the ad container width, or the window or display width if the container is not laid out
     * yet (width 0), and converts pixels to dp. For example, 1080 px at density 2.75 gives 392 dp
     * for the adaptive banner size.
     */
    private fun getCustomAdSize(): AdSize {
        val adWidthPixels: Float
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics

            val bounds = windowMetrics.bounds
            adWidthPixels = binding.containerForNativeAds.width.toFloat()
            val finalAd = if (adWidthPixels == 0f) bounds.width().toFloat() else adWidthPixels
            val adWidth = (finalAd / resources.displayMetrics.density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        } else {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            adWidthPixels = binding.containerForNativeAds.width.toFloat()
            val finalAd = if (adWidthPixels == 0f) outMetrics.widthPixels.toFloat() else adWidthPixels
            val adWidth = (finalAd / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        }

    }

    fun setEmoji(id: Int, emoji: String) {

    }

    /**
     * The bundle keys must match the ones read in onCreate.
     */
    companion object {
        @JvmStatic
        fun newInstance(skinId: Long, posAdapter: Int, name: String, superAdapter: Boolean, skinPreview: String) =
            SkinFragment().apply {
                arguments = Bundle().apply {
                    putLong("skin_id", skinId)
                    putInt("pos", posAdapter)
                    putString("name", name)
                    putBoolean("adapter", superAdapter)
                    putString("preview", skinPreview)
                }
            }
    }

}
