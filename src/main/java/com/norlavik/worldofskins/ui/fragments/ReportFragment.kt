/*
 * Shows a non-cancelable floating dialog for reporting one skin: the skin id and preview path come
 * from the fragment arguments, the preview is loaded with Glide, and the user picks a reason from
 * a spinner and types a description. Pressing send checks both inputs, sets the in-progress flag,
 * starts a looping three-dot pulse and hands the data to ReportViewModel. The view model's send
 * status then either records the report in PreferencesRepository and closes the dialog on 200, or
 * stops the pulse so the user can retry. The chosen reason and the in-progress flag go into saved
 * instance state, so a recreated view restores both.
 */
package com.norlavik.worldofskins.ui.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.extensions.Mode
import com.norlavik.worldofskins.data.extensions.gone
import com.norlavik.worldofskins.data.extensions.resolveColor
import com.norlavik.worldofskins.data.extensions.setColorFilterExtra
import com.norlavik.worldofskins.data.extensions.visibile
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.data.viewmodels.ReportViewModel
import com.norlavik.worldofskins.databinding.ReportSkinCardBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReportFragment @Inject constructor() : Hilt_ReportFragment() {

    private var _binding: ReportSkinCardBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is only non-null
     * between them.
     */
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(skinId: Long, urlPreview: String): ReportFragment {
            val f = ReportFragment()

            val args = Bundle()
            args.putLong("skin_id", skinId)
            args.putString("url", urlPreview)
            f.arguments = args

            return f
        }
    }

    //Animation
    private var animator1: ObjectAnimator? = null
    /**
     * These three restart each other in a ring while a report is pending; clearLoad nulls them to
     * end the ring.
     */
    private var animator2: ObjectAnimator? = null
    private var animator3: ObjectAnimator? = null

    private var skinId: Long = 0
    /**
     * True from a valid send until a status arrives; while true, the close button and further
     * sends do nothing.
     */
    private var ifDoingReport = false

    /**
     * Position in R.array.reports; 0 is the placeholder and means no reason was chosen. The
     * position is sent to the view model as a string.
     */
    private var mSelectedItem = 0

    private var urlPreview: String = ""

    @Inject lateinit var glide: RequestManager
    @Inject lateinit var preferencesRepository: PreferencesRepository

    private val viewModel: ReportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            skinId = args.getLong("skin_id")
            // A missing path becomes "Unknown", which then ends up in the preview URL.
            urlPreview = args.getString("url") ?: "Unknown"
        }

        setStyle(STYLE_NO_TITLE, R.style.FloatingDialog)
        // Back presses and outside touches cannot close the dialog, so it only closes through the
        // close button while idle or after a 200 status.
        isCancelable = false
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ReportSkinCardBinding.inflate(inflater)

        // Restored before the spinner and pulse are set up, so setSelection and animateLoad below
        // use the saved values.
        savedInstanceState?.let {
            mSelectedItem = it.getInt("selected")
            ifDoingReport = it.getBoolean("load")
        }

        setStyle()

        // A view recreated mid-request shows the pulse again; nothing is sent a second time here.
        if(ifDoingReport) animateLoad()

        binding.reportSkinCardClose.setOnClickListener {
            if(!ifDoingReport) dismiss()
        }

        binding.reportSend.setOnClickListener {
            if(!ifDoingReport) {

                // Position 0 is the placeholder, so the spinner container shakes and nothing is
                // sent.
                if(mSelectedItem == 0) {
                    val shake: Animation = AnimationUtils.loadAnimation(context, R.anim.error_anim)
                    binding.reportCardSpinnerContainer.startAnimation(shake)

                    return@setOnClickListener
                }

                // Only a zero-length description is rejected; text made only of spaces still
                // passes.
                if (binding.reportCardDescEditText.text?.isEmpty() == true) {
                    val shake: Animation = AnimationUtils.loadAnimation(context, R.anim.error_anim)
                    binding.reportCardDescContainer.startAnimation(shake)

                    return@setOnClickListener
                }

                // Set before calling the view model so a quick second tap is ignored.
                ifDoingReport = true

                animateLoad()

                viewModel.doReport(
                    skinId,
                    binding.reportCardDescEditText.text.toString(),
                    mSelectedItem.toString()
                )
            }
        }

        // Disk and memory caching are both off, so each time the dialog opens the preview is
        // fetched again.
        glide.load("https://cdn.preview-host.example/community/Preview/$urlPreview")
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(binding.pushReportCardPreview)

        //Spinner adapter over the report reasons; the first entry is a placeholder
        val arrayRes: Int = R.array.reports

        val itemArray: Array<out String> = resources.getStringArray(arrayRes)

        val spinnerArrayAdapter =
            object : ArrayAdapter<String>(
                requireContext(),
                R.layout.report_spinner_item_main,
                itemArray
            ) {

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getDropDownView(position, convertView, parent)
                    // Greys the placeholder row only in the dropdown; the closed spinner uses
                    // report_spinner_item_main unchanged.
                    if (position == 0) {
                        (view as TextView).setTextColor(Color.LTGRAY) //add text color
                    }
                    return view
                }
            }

        spinnerArrayAdapter.setDropDownViewResource(R.layout.report_spinner_item)

        binding.reportCardSpinner.adapter = spinnerArrayAdapter

        // Runs before the listener is attached. The listener may later fire for this same
        // position, which leaves mSelectedItem as it is.
        binding.reportCardSpinner.setSelection(mSelectedItem)

        binding.reportCardSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                mSelectedItem = position

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // Tied to viewLifecycleOwner, so the observer goes away with the view. A null status or
        // any code other than 200 takes the failure branch.
        viewModel.getSendStatus().observe(viewLifecycleOwner) {

            val reportCode: Int? = it

            when (reportCode) {
                200 -> {

                    Toast.makeText(context, R.string.successful_report, Toast.LENGTH_SHORT).show()

                    // The skin is recorded before dismiss, while the fragment is still attached.
                    preferencesRepository.setReports(skinId)

                    dismiss()

                }
                else -> {

                    // Clearing the flag lets send and close work again.
                    ifDoingReport = false

                    clearLoad()

                    Toast.makeText(context, R.string.bad_report, Toast.LENGTH_SHORT).show()

                }
            }
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("selected", mSelectedItem)
        // With this flag saved, a rotation during a request brings the pulse back in onCreateView.
        outState.putBoolean("load", ifDoingReport)
    }

    private fun setStyle() {

        val context: Context = requireContext()

        // Resolves the theme attribute to a color and tints the three dot backgrounds with it,
        // drawn over them with SRC_ATOP.
        val colorFilterPrimary: Int = context.resolveColor(R.attr.colorAccentExtra)

        binding.reportSkinDataLoad1.background.setColorFilterExtra(colorFilterPrimary, Mode.SRC_ATOP)
        binding.reportSkinDataLoad2.background.setColorFilterExtra(colorFilterPrimary, Mode.SRC_ATOP)
        binding.reportSkinDataLoad3.background.setColorFilterExtra(colorFilterPrimary, Mode.SRC_ATOP)
    }

    private fun animateLoad() {
        // Each dot shrinks from 1.5 to 1.0 scale over 200 ms. The same two holders are shared by
        // all three animators.
        val pvhY: PropertyValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1f)
        val pvhX: PropertyValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1f)
        animator1 = ObjectAnimator.ofPropertyValuesHolder(binding.reportSkinDataLoad1, pvhX, pvhY)
        animator2 = ObjectAnimator.ofPropertyValuesHolder(binding.reportSkinDataLoad2, pvhX, pvhY)
        animator3 = ObjectAnimator.ofPropertyValuesHolder(binding.reportSkinDataLoad3, pvhX, pvhY)

        binding.reportAnimateContainer.visibile()

        //Pulse animation for dots
        animator1?.duration = 200
        animator1?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Dot 1 hands off to 2, 2 to 3, and 3 back to 1. The isAdded check ends the ring
                // once the fragment is detached, and the null check ends it after clearLoad.
                if(isAdded && animator2 != null) animator2?.start()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator2?.duration = 200
        animator2?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if(isAdded && animator3 != null) animator3?.start()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator3?.duration = 200
        animator3?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if(isAdded && animator1 != null) animator1?.start()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Only the first is started; the listeners keep the ring going.
        animator1?.start()
    }

    private fun clearLoad() {
        // Nulling does not cancel the running animator. It plays out its 200 ms, then its end
        // listener finds the next one null and stops, while the container is already hidden.
        animator1 = null
        animator2 = null
        animator3 = null

        binding.reportAnimateContainer.gone()
    }
}
