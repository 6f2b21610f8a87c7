/*
 * Runs a non-cancellable, fully expanded bottom sheet where the user picks a skin image, previews
 * it, reads the upload rules and submits a name and description for upload. A picked image is
 * decoded into a bitmap. It is accepted at 64x64, or converted from 64x32, and handed to
 * UploadSkinViewModel. Observers on the view model's preview, source and status data then redraw
 * the sheet. The confirm button runs an ordered chain of checks before uploadSkin cleans the text,
 * builds an upload id and calls the view model. The mLoadEnabled flag is shared across these
 * paths: animateLoad sets it, clearLoad resets it, and while it is set, picking and uploading are
 * blocked.
 */
package com.norlavik.worldofskins.ui.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.RequestManager
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.extensions.isNetworkAvailable
import com.norlavik.worldofskins.data.extensions.gone
import com.norlavik.worldofskins.data.extensions.resolveColor
import com.norlavik.worldofskins.data.extensions.visibile
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel
import com.norlavik.worldofskins.databinding.AddNewSkinsBinding
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender
import com.norlavik.worldofskins.utils.SHAUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import dagger.hilt.android.AndroidEntryPoint
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * Field injection supplies glide and preferencesRepository, so the constructor takes no arguments
 * and the fragment manager can recreate the fragment on its own.
 */
@AndroidEntryPoint
class FragmentAddSkin @Inject constructor() : Hilt_FragmentAddSkin() {

    /**
     * Scoped to this fragment, so the chosen skin, its type and the upload status survive
     * configuration changes that rebuild the view.
     */
    private val viewModel: UploadSkinViewModel by viewModels()

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: AddNewSkinsBinding? = null

    @Inject
    lateinit var glide: RequestManager

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    /**
     * The three animators drive the loading dots; animateLoad chains them in a loop and clearLoad
     * drops them to end the loop.
     */
    private var animator1: ObjectAnimator? = null
    private var animator2: ObjectAnimator? = null
    private var animator3: ObjectAnimator? = null

    /**
     * True while the loading dots are showing; it blocks the image picker and a second upload, and
     * is saved under "load".
     */
    private var mLoadEnabled = false

    /**
     * Last message passed to setMessageError, saved under "error_message" and read back in
     * onCreateView.
     */
    private var currentMessage: String? = null

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started; a cancelled pick leaves the sheet untouched.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val image = data?.data!!
                var imageStream: InputStream? = null
                // If opening fails the stream stays null, decodeStream then yields null, and the
                // else branch below reports error_upload_image.
                try {
                    imageStream = requireActivity().contentResolver.openInputStream(image)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                val skinImage = BitmapFactory.decodeStream(imageStream)
                if (skinImage != null) {
                    // Only two sizes are accepted: 64x64 goes straight in, 64x32 is converted
                    // first, and anything else, for example 128x128, shows error_upload_image
                    // without the shake. The loading dots run until the view model reports a
                    // status that calls setMessageError.
                    if (skinImage.height == 64 && skinImage.width == 64) {
                        animateLoad()
                        viewModel.setSourceSkin(skinImage)
                    } else if (skinImage.height == 32 && skinImage.width == 64) {
                        // legacy 64x32 skins are converted to the 64x64 layout
                        val convert = SkinRender.convertSkin(skinImage)
                        animateLoad()
                        viewModel.setSourceSkin(convert)
                    } else {
                        setMessageError(getString(R.string.error_upload_image), false)
                    }
                } else {
                    setMessageError(getString(R.string.error_upload_image), false)
                }
            }
        }

    /**
     * Only the message text and the loading flag are kept; the skin itself lives in the view
     * model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("error_message", currentMessage)
        outState.putBoolean("load", mLoadEnabled)
    }

    /**
     * With isCancelable false, back presses and outside taps are ignored, so the sheet closes only
     * via the close button or after a finished upload.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = R.style.ContainerMoreSkins
        setStyle(STYLE_NORMAL, style)
        isCancelable = false
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * The dialog and its behavior exist only from onStart, so expansion is applied here: fully
     * expanded, the collapsed state skipped and dragging turned off so the sheet cannot be swiped
     * away.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = AddNewSkinsBinding.inflate(inflater)
        // Restores the values written in onSaveInstanceState; a missing message comes back as an
        // empty string.
        if (savedInstanceState != null) {
            currentMessage = savedInstanceState.getString("error_message", "")
            mLoadEnabled = savedInstanceState.getBoolean("load")
        }
        // Ignored while loading so a new image cannot replace the skin mid-upload; the chooser
        // lists apps that return any image type.
        binding.addNewUploadSkin.setOnClickListener {
            if (mLoadEnabled) return@setOnClickListener
            val intent = Intent().apply {
                type = "image/*"
                action = Intent.ACTION_GET_CONTENT
            }
            resultLauncher.launch(Intent.createChooser(intent, "Select Skin"))
        }
        binding.closeAddCommunity.setOnClickListener { dismiss() }
        binding.addCommunityChangeType.setOnClickListener { viewModel.changeSkinType() }
        // Opens the full preview as a child fragment only when a skin is loaded. The "preview" tag
        // check stops a double tap from stacking two previews, and commitAllowingStateLoss lets a
        // tap after state saving still commit.
        binding.addNewCommunitySkinPreview.setOnClickListener {
            if (viewModel.sourceSkin.value != null && childFragmentManager.findFragmentByTag("preview") == null) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(
                    FullSkinFragment.newInstance(viewModel.sourceSkin.value!!, viewModel.typeSkin, false),
                    "preview"
                )
                transaction.commitAllowingStateLoss()
            }
        }
        // Same preview as tapping the skin itself, reached from the zoom button.
        binding.addSkinZoomPreview.setOnClickListener {
            if (viewModel.sourceSkin.value != null && childFragmentManager.findFragmentByTag("preview") == null) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(
                    FullSkinFragment.newInstance(viewModel.sourceSkin.value!!, viewModel.typeSkin, false),
                    "preview"
                )
                transaction.commitAllowingStateLoss()
            }
        }
        // Fetches remote config on every tap and shows the rules only if the fetch succeeds; a
        // failure shows nothing. The context check covers a fragment detached before the callback
        // fires.
        binding.addCommunityAcceptImageview.setOnClickListener {
            val remoteConfig = Firebase.remoteConfig
            remoteConfig.fetchAndActivate().addOnCompleteListener {
                val ctx = context ?: return@addOnCompleteListener
                if (it.isSuccessful) {
                    // Russian device language picks the "rules_ru" key, every other language
                    // "rules_en"; the text is rendered as HTML.
                    val rules = when (Locale.getDefault().language) {
                        "ru" -> requireNotNull(remoteConfig.getString("rules_ru"))
                        else -> requireNotNull(remoteConfig.getString("rules_en"))
                    }
                    val builder = MaterialAlertDialogBuilder(ctx)
                    builder.setMessage(HtmlCompat.fromHtml(rules, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        .setCancelable(false)
                        .setPositiveButton("OK") { dialog, _ ->
                            dialog.cancel()
                        }
                    val alertDialog = builder.create()
                    // The button is recoloured in the show listener because getButton returns
                    // nothing usable before the dialog is shown.
                    alertDialog.setOnShowListener {
                        val button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        button.setTextColor(ctx.resolveColor(R.attr.colorPreviewLight))
                    }
                    alertDialog.show()
                }
            }
        }
        // Checks run in order and only the first failure gets feedback: no skin shakes the upload
        // tile, view model errors shake the message, and an empty or blank name shakes the name
        // field. An unchecked rules box shakes the checkbox; otherwise the upload starts if a hash
        // exists and nothing is loading.
        binding.addNewCommunityUploadConfirm.setOnClickListener {
            if (viewModel.sourceSkin.value == null) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.error_anim)
                binding.addNewUploadSkin.startAnimation(animation)
            } else if (viewModel.checkErrors()) {
                animErrorMessage()
            } else if (binding.addSkinSetName.text?.length == 0) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.error_anim)
                binding.addSkinSetName.startAnimation(animation)
            } else if (binding.addSkinSetName.text?.matches(Regex("\\s*")) == true) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.error_anim)
                binding.addSkinSetName.startAnimation(animation)
            } else if (!binding.addCommunityAcceptCheckbox.isChecked) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.error_anim)
                binding.addCommunityAcceptCheckbox.startAnimation(animation)
            } else if (viewModel.shaSkin != "" && !mLoadEnabled) {
                // Checked before any loading state is set, so a missing connection only shows the
                // no_internet message.
                if (!requireContext().isNetworkAvailable()) {
                    setMessageError(getString(R.string.no_internet), true)
                    return@setOnClickListener
                }
                uploadSkin(
                    binding.addSkinSetName.text.toString(),
                    binding.addSkinSetDesc.text.toString(),
                    viewModel.shaSkin
                )
            }
        }
        setTheme()
        viewModelOptions()
        return binding.root
    }

    /**
     * Cleans both texts before upload. Apostrophes and outer whitespace are removed, runs of two
     * or more line breaks become one blank line, and URL-like tokens are dropped with the space
     * before them. Remaining runs of spaces collapse to one. For example "Cool skin  see
     * example.com/x" becomes "Cool skin  see", then "Cool skin see".
     */
    private fun uploadSkin(nameEx: String?, descEx: String?, sha: String) {
        // strip quotes, surrounding whitespace, repeated line breaks and links
        val desc = descEx
            ?.replace("(')|(^\\s+)|(\\s+$)".toRegex(), "")
            ?.replace("(\n{2,})|(\r{2,})|((\r\n){2,})".toRegex(), "\n\n")
            ?.replace("(^|\\s)((https?://)?[\\w-]+(\\.[\\w-]+)+\\.?(:\\d+)?(/\\S*)?)".toRegex(), "")
            ?.replace(" +".toRegex(), " ")

        // Names get the same cleaning, except that every newline is removed instead of collapsed.
        val name = nameEx
            ?.replace("(')|(^\\s+)|(\\s+$)|(\\n)".toRegex(), "")
            ?.replace("(^|\\s)((https?://)?[\\w-]+(\\.[\\w-]+)+\\.?(:\\d+)?(/\\S*)?)".toRegex(), "")
            ?.replace(" +".toRegex(), " ")

        // Mixing a random UUID and the current time into the hash gives each attempt a distinct id
        // even for the same skin; the hashed device id is appended after an underscore.
        val randomUUID = UUID.randomUUID()
        val timeMillis = System.currentTimeMillis()
        val md5 = SHAUtils.md5(sha + randomUUID + timeMillis)
        val shaCurrent = "${md5}_${getHashedDeviceId()}"

        // animateLoad sets mLoadEnabled, which blocks further confirms until a status handler
        // calls setMessageError.
        viewModel.makeUploadingStatus()
        animateLoad()

        // Both texts come from toString() in the caller, so the non-null assertions hold; the
        // original skin hash is sent alongside the new id.
        viewModel.uploadSkin(name!!, desc!!, shaCurrent, sha)
    }

    /**
     * Tied to viewLifecycleOwner so the observers stop when the view is destroyed and are
     * re-registered against the new binding.
     */
    private fun viewModelOptions() {
        viewModel.previewSkin.observe(viewLifecycleOwner) { preview ->
            binding.addNewCommunitySkinPreview.background = BitmapDrawable(resources, preview)
            // The type label is recomputed on each new preview from the view model's current
            // typeSkin.
            binding.addCommunityChangeType.text = currentTypeName(viewModel.typeSkin)
        }
        viewModel.sourceSkin.observe(viewLifecycleOwner) { source ->
            binding.addNewCommunitySkinMain.setImageBitmap(source)
        }
        // UPLOAD_TODAY, SKIN_BANNED and any unlisted status show their message, re-enable the
        // fields and restore the accent colour. ERROR_ALREADY_UPLOAD and ERROR_PARTS leave the
        // button grey. Every branch that calls setMessageError also stops the loading dots.
        viewModel.statusSkin.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                when (status) {
                    // Locks both text fields and greys the button for the length of the upload.
                    UploadSkinViewModel.SkinStatus.DOING_UPLOAD -> {
                        binding.addSkinSetName.isEnabled = false
                        binding.addSkinSetDesc.isEnabled = false
                        animateLoad()
                        binding.addNewCommunityUploadConfirm.setBackgroundColor(Color.GRAY)
                    }
                    UploadSkinViewModel.SkinStatus.FINISH_UPLOAD -> {
                        Toast.makeText(
                            activity,
                            R.string.upload_successfully,
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    }
                    UploadSkinViewModel.SkinStatus.UPLOAD_TODAY -> {
                        setMessageError(getString(R.string.that_skin_was_upload_today), true)
                        binding.addSkinSetName.isEnabled = true
                        binding.addSkinSetDesc.isEnabled = true
                        mLoadEnabled = false
                        binding.addNewCommunityUploadConfirm.setBackgroundColor(
                            requireContext().resolveColor(
                                R.attr.colorAccentExtra
                            )
                        )
                    }
                    UploadSkinViewModel.SkinStatus.SKIN_BANNED -> {
                        setMessageError(getString(R.string.skin_banned), true)
                        binding.addSkinSetName.isEnabled = true
                        binding.addSkinSetDesc.isEnabled = true
                        mLoadEnabled = false
                        binding.addNewCommunityUploadConfirm.setBackgroundColor(
                            requireContext().resolveColor(
                                R.attr.colorAccentExtra
                            )
                        )
                    }
                    UploadSkinViewModel.SkinStatus.ERROR_ALREADY_UPLOAD -> {
                        setMessageError(getString(R.string.already_upload), true)
                        binding.addNewCommunityUploadConfirm.setBackgroundColor(Color.GRAY)
                    }
                    UploadSkinViewModel.SkinStatus.ERROR_PARTS -> {
                        // Shown without the shake, as for an unreadable image.
                        setMessageError(getString(R.string.add_community_bad_skin), false)
                        binding.addNewCommunityUploadConfirm.setBackgroundColor(Color.GRAY)
                    }
                    UploadSkinViewModel.SkinStatus.READY_TO_UPLOAD -> {
                        // An empty message still ends the loading dots started after the image was
                        // picked, which is what unblocks the picker and the confirm button.
                        setMessageError("", true)
                        binding.addNewCommunityUploadConfirm.setBackgroundColor(
                            requireContext().resolveColor(
                                R.attr.colorAccentExtra
                            )
                        )
                    }
                    else -> {
                        setMessageError(getString(R.string.error_upload_skin), true)
                        binding.addSkinSetName.isEnabled = true
                        binding.addSkinSetDesc.isEnabled = true
                        mLoadEnabled = false
                        binding.addNewCommunityUploadConfirm.setBackgroundColor(
                            requireContext().resolveColor(
                                R.attr.colorAccentExtra
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps true to "TO STEVE" and false to "TO ALEX".
     */
    private fun currentTypeName(type: Boolean): String {
        return if (type) "TO STEVE" else "TO ALEX"
    }

    /**
     * Returns the MD5 of the device's ANDROID_ID; the annotation only silences the lint check on
     * reading hardware ids.
     */
    @SuppressLint("HardwareIds")
    private fun getHashedDeviceId(): String {
        val resolver: ContentResolver? = requireActivity().contentResolver
        return SHAUtils.md5(
            if (resolver == null) null else Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)
        )
    }

    /**
     * Each dot shrinks from 1.5x to 1.0x over 200 ms. When one ends it starts the next, and the
     * third restarts the first, so one cycle takes 600 ms and repeats. The isAdded checks stop the
     * chain once the fragment is removed.
     */
    private fun animateLoad() {
        binding.addNewCommunityContainer.visibile()
        mLoadEnabled = true
        val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1.0f)
        val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1.0f)
        animator1 = ObjectAnimator.ofPropertyValuesHolder(binding.addNewCommunityLoad1, scaleXHolder, scaleYHolder)
        animator2 = ObjectAnimator.ofPropertyValuesHolder(binding.addNewCommunityLoad2, scaleXHolder, scaleYHolder)
        animator3 = ObjectAnimator.ofPropertyValuesHolder(binding.addNewCommunityLoad3, scaleXHolder, scaleYHolder)
        // the three indicators pulse one after another in a loop
        animator1?.duration = 200
        animator1?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                if (isAdded) {
                    if (animator2 != null) animator2?.start()
                }
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        animator2?.duration = 200
        animator2?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                if (isAdded) {
                    if (animator3 != null) animator3?.start()
                }
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        animator3?.duration = 200
        animator3?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                if (isAdded) {
                    if (animator1 != null) animator1?.start()
                }
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        animator1?.start()
    }

    /**
     * Reads only the app-wide default mode, so the checkbox is recoloured only when MODE_NIGHT_YES
     * has been set explicitly.
     */
    private fun setTheme() {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            val color = requireContext().resolveColor(R.attr.colorPreviewLight)
            binding.addCommunityAcceptCheckbox.setTextColor(color)
            binding.addCommunityAcceptCheckbox.buttonTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * Records the message for state saving, shows it and always ends loading through clearLoad, so
     * any message, even an empty one, unblocks the sheet.
     */
    private fun setMessageError(message: String, animate: Boolean) {
        currentMessage = message
        binding.addCommunitySpamMessage.visibile()
        binding.addCommunitySpamMessage.text = message
        if (animate) animErrorMessage()
        clearLoad()
    }

    /**
     * Shakes the message only if it is already visible, so the checkErrors path reuses whatever
     * message is on screen.
     */
    private fun animErrorMessage() {
        if (binding.addCommunitySpamMessage.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.error_anim)
            binding.addCommunitySpamMessage.startAnimation(animation)
        }
    }

    /**
     * Forgets the saved message and leaves the message view visible.
     */
    private fun clearMessageError() {
        currentMessage = null
        binding.addCommunitySpamMessage.visibile()
    }

    /**
     * Nulling the fields stops the loop after the current step, because each end listener starts
     * the next animator only if its field is non-null.
     */
    private fun clearLoad() {
        animator1 = null
        animator2 = null
        animator3 = null
        binding.addNewCommunityContainer.gone()
        mLoadEnabled = false
    }
}
