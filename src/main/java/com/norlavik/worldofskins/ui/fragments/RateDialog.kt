/*
 * A dialog fragment that asks the user to rate the app and opens the store listing when they
 * agree. It shares the host activity's MainViewModel and gets its image loader and preferences
 * store injected by Hilt. On each view creation it randomly picks which of two buttons leads to
 * the store, and loads one of four images at random.
 */
package com.norlavik.worldofskins.ui.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.RequestManager
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.data.viewmodels.MainViewModel
import com.norlavik.worldofskins.databinding.RateUsBinding
import com.norlavik.worldofskins.utils.ShowOnMarket
import dagger.hilt.android.AndroidEntryPoint
import java.util.Random
import javax.inject.Inject

@AndroidEntryPoint
class RateDialog @Inject constructor() : Hilt_RateDialog() {
    /**
     * Passing requireActivity() as the owner gives this dialog the activity's MainViewModel rather
     * than a fragment-scoped one.
     */
    val viewModel: MainViewModel by viewModels({
        requireActivity()
    })

    @Inject
    lateinit var glide: RequestManager
    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to a
     * destroyed view tree.
     */
    private var fragmentBinding: RateUsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FloatingDialog)
        // Back presses and outside taps do not close the dialog, so the listeners below must each
        // call dismiss().
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RateUsBinding.inflate(inflater)
        fragmentBinding = binding

        // Randomly swap which button leads to the market
        if (Random().nextBoolean()) {
            // The filled button keeps its label, is bolded and leads to the store, while the text
            // button calls viewModel.rateUs().
            binding.buttonRateOk.setTypeface(binding.buttonRateOk.typeface, Typeface.BOLD)
            binding.buttonRateOk.setOnClickListener {
                // Counts each store visit made from this dialog, for example 2 becomes 3.
                preferencesRepository.setCountRateUs(preferencesRepository.getCountRateUs() + 1)
                ShowOnMarket.show(requireContext(), requireActivity().packageName)
                dismiss()
            }

            binding.cancelTextRate.setOnClickListener {
                viewModel.rateUs()
                dismiss()
            }
        } else {
            // The roles are reversed: the filled button becomes a plain cancel, and the text
            // button becomes the bold yes.
            binding.buttonRateOk.text = getString(R.string.cancel_dialog)
            binding.buttonRateOk.setOnClickListener {
                dismiss()
            }

            binding.cancelTextRate.setTypeface(binding.cancelTextRate.typeface, Typeface.BOLD)
            binding.cancelTextRate.text = getString(R.string.edit_yes)
            binding.cancelTextRate.setOnClickListener {
                preferencesRepository.setCountRateUs(preferencesRepository.getCountRateUs() + 1)
                ShowOnMarket.show(requireContext(), requireActivity().packageName)
                dismiss()
            }
        }

        binding.buttonBoys.setOnClickListener {
            // Opens the store page of a different fixed package and leaves the dialog open.
            ShowOnMarket.show(requireContext(), "com.norlavik.skintok")
        }

        val urlImages = kotlin.arrayOf(
            "https://www.appsite.example/gifs/st1.png",
            "https://www.appsite.example/gifs/st2.png",
            "https://www.appsite.example/gifs/st3.png",
            "https://www.appsite.example/gifs/st4.png"
        )

        // The array is never empty, so random() cannot throw here.
        val gif2 = urlImages.random()

        // Fails after 10 seconds and bypasses the memory cache.
        glide.load(gif2)
            .timeout(10_000)
            .centerCrop()
            .skipMemoryCache(true)
            .into(binding.rateUsBoysInto1)

        return binding.root
    }

    override fun onDestroyView() {
        fragmentBinding = null
        super.onDestroyView()
    }
}
