/*
 * Shows a dialog that can't be cancelled, where the user picks an age on a seek bar and must
 * confirm agreement before the age is saved. onCreateView restores the stored age from
 * PreferencesRepository and wires the listeners. The seek bar listener updates the label and
 * emoji, and the done button checks the input before calling accept. accept writes the age to
 * preferences, passes it to the activity-scoped MainViewModel and dismisses the dialog. setEmoji
 * and setTheme reach views through fragmentBinding, so they do nothing before onCreateView assigns
 * it or after onDestroyView clears it.
 */
package com.norlavik.worldofskins.ui.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.extensions.getDrawableExtra
import com.norlavik.worldofskins.data.extensions.resolveColor
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.data.viewmodels.MainViewModel
import com.norlavik.worldofskins.databinding.SetupAgeBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SetAgeFragment @Inject constructor() : Hilt_SetAgeFragment() {

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    // Shared with the hosting activity
    val viewModel: MainViewModel by viewModels({ requireActivity() })

    /**
     * Non-null only while the view exists, and every helper reads it with safe calls.
     */
    private var fragmentBinding: SetupAgeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses no title and the floating dialog theme; this is set in onCreate so it applies
        // before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FloatingDialog)
        // Back presses and outside touches can't close the dialog, so accept is the only path here
        // that dismisses it.
        isCancelable = false
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the destroyed view hierarchy.
        fragmentBinding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = SetupAgeBinding.inflate(inflater)
        // Must be assigned before setEmoji and setTheme run below, because both read
        // fragmentBinding.
        fragmentBinding = binding
        // Adds the underline flag to the existing paint flags so the link text shows underlined.
        binding.setAgePrivacyPolicyClick.paintFlags =
            binding.setAgePrivacyPolicyClick.paintFlags.plus(Paint.UNDERLINE_TEXT_FLAG)
        binding.setAgePrivacyPolicyClick.setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://www.app-portal.example/pp/index.html"
                )
            )
            startActivity(browserIntent)
        }
        // Restores the saved age: for example, a stored 20 gives the label "20+" and the
        // set_age_boy image.
        val prevProgress = preferencesRepository.getAge()
        binding.setAgeSeekBar.progress = prevProgress
        setEmoji(prevProgress)
        if (prevProgress >= 18) {
            binding.setAgeCurrentText.text = "$prevProgress+"
        } else {
            binding.setAgeCurrentText.text = prevProgress.toString()
        }
        binding.setAgeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // While dragging, only exactly 18 gets the plus sign: 18 shows "18+", and 12 shows
                // "12".
                if (progress == 18) {
                    binding.setAgeCurrentText.text = "$progress+"
                } else {
                    binding.setAgeCurrentText.text = progress.toString()
                }
                setEmoji(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.setAgeDoneButton.setOnClickListener {
            // A progress of 0 counts as no age chosen, so the seek bar shakes. If an age is chosen
            // but the box is unchecked, the checkbox shakes. accept runs only when both checks
            // pass.
            if (binding.setAgeSeekBar.progress == 0) {
                val shake = AnimationUtils.loadAnimation(context, R.anim.error_anim)
                binding.setAgeSeekBar.startAnimation(shake) // starts animation
            } else if (!binding.setAgeCheckboxAgree.isChecked) {
                val shake = AnimationUtils.loadAnimation(context, R.anim.error_anim)
                binding.setAgeCheckboxAgree.startAnimation(shake) // starts animation
            } else {
                accept()
            }
        }
        setTheme()
        return binding.root
    }

    private fun setTheme() {
        // Applies only when night mode is forced on with MODE_NIGHT_YES, not when it follows the
        // system.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            val colorStateList: ColorStateList =
                ColorStateList.valueOf(requireContext().resolveColor(R.attr.colorAccentExtra))
            fragmentBinding?.setAgeCheckboxAgree?.setTextColor(colorStateList.defaultColor)
            fragmentBinding?.setAgeCheckboxAgree?.buttonTintList = colorStateList
        }
    }

    private fun accept() {
        // Falls back to 3 if the binding has already been cleared.
        val progress = fragmentBinding?.setAgeSeekBar?.progress ?: 3
        preferencesRepository.setAge(progress)
        preferencesRepository.setShowAge(false)
        // The view model is owned by the activity, so the host sees the new age after this dialog
        // is gone.
        viewModel.setAge(progress)
        this.dismiss()
    }

    fun setEmoji(progress: Int) {
        // Ages fall into bands of four. For example, 10 falls in 8..11 and gets set_age_kid, while
        // 16 and above, or any negative value, falls to the else branch.
        when (progress) {
            in 0..3 -> {
                fragmentBinding?.setAgeImageEmoji?.setImageDrawable(
                    requireContext().getDrawableExtra(R.drawable.set_age_baby)
                )
            }
            in 4..7 -> {
                fragmentBinding?.setAgeImageEmoji?.setImageDrawable(
                    requireContext().getDrawableExtra(R.drawable.set_age_kid_old)
                )
            }
            in 8..11 -> {
                fragmentBinding?.setAgeImageEmoji?.setImageDrawable(
                    requireContext().getDrawableExtra(R.drawable.set_age_kid)
                )
            }
            in 12..15 -> {
                fragmentBinding?.setAgeImageEmoji?.setImageDrawable(
                    requireContext().getDrawableExtra(R.drawable.set_age_teenager)
                )
            }
            else -> {
                fragmentBinding?.setAgeImageEmoji?.setImageDrawable(
                    requireContext().getDrawableExtra(R.drawable.set_age_boy)
                )
            }
        }
    }
}
