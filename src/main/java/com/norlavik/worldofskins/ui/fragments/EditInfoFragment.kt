/*
 * Shows a non-cancellable floating dialog for renaming, re-describing or deleting one skin.
 * newInstance packs the skin id, name, description and hash into arguments. onCreate reads them,
 * and onCreateView lets saved state override the name, description and in-progress flag before
 * filling the inputs. Text watchers keep name and desc in step with the inputs. The confirm and
 * delete buttons both check getUploadSkin for the hash, set isRequestInProgress, start the dot
 * animation and call UpdateInfoViewModel. The result code observed from the view model either
 * closes the dialog, or shows an error, stops the animation and unlocks the form.
 */
package com.norlavik.worldofskins.ui.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.extensions.isNetworkAvailable
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.data.viewmodels.UpdateInfoViewModel
import com.norlavik.worldofskins.databinding.EditSkinInfoBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EditInfoFragment @Inject constructor(

) : Hilt_EditInfoFragment() {

    companion object {

        @JvmStatic
        fun newInstance(skinId: Long, name: String, desc: String?, hash: String) =
            EditInfoFragment().apply {
                arguments = Bundle().apply {
                    putLong("skin_id", skinId)
                    putString("name", name)
                    putString("desc", desc ?: "")
                    putString("hash", hash)
                }
            }

    }

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    //Binding
    private var _binding: EditSkinInfoBinding? = null
    /**
     * Non-null view binding, valid only between onCreateView and onDestroyView; _binding is
     * cleared in onDestroyView, and reading it afterwards throws.
     */
    private val binding
        get() = _binding!!

    //SkinFragment Data
    private var skinId: Long = 0
    private var name: String = ""
    private var desc: String = ""
    /**
     * Set when an update or delete request is sent and cleared only when a code other than 200 or
     * 201 arrives. While it is true, confirm and close do nothing, and it is saved under the key
     * upload.
     */
    private var isRequestInProgress = false
    private var hash = ""

    private val viewModel: UpdateInfoViewModel by viewModels()

    /**
     * The three dot animators form a ring, and setting these fields to null in clearLoad is what
     * stops the ring.
     */
    private var animator1: ObjectAnimator? = null
    private var animator2: ObjectAnimator? = null
    private var animator3: ObjectAnimator? = null

    /**
     * Saves the edited name and description, which may differ from the arguments, plus the
     * in-progress flag, so onCreateView can restore them and restart the loading animation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("name", name)
        outState.putString("desc", desc)
        outState.putBoolean("upload", isRequestInProgress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            skinId = it.getLong("skin_id")
            // A missing name falls back to Unknown, and a missing id reads as 0 from getLong.
            name = it.getString("name") ?: "Unknown"
            desc = it.getString("desc") ?: ""
            hash = it.getString("hash") ?: ""
        }

        //Создаём окно без заголовка, НЕ отменяющееся при нажатии не на само окно
        setStyle(STYLE_NO_TITLE, R.style.FloatingDialog)
        isCancelable = false

    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditSkinInfoBinding.inflate(inflater)

        // Saved state is applied after onCreate has read the arguments, so on recreation the
        // user's edits win over the original values.
        savedInstanceState?.let {
            name = it.getString("name", "")
            desc = it.getString("desc", "")
            isRequestInProgress = it.getBoolean("upload", false)
        }

        // Restarts the dots after recreation. The view model from viewModels() survives a
        // configuration change, so a pending result still reaches the observer below.
        if (isRequestInProgress) animateLoad()

        //Обработчик кнопки удаления скина
        binding.changeSkinDeleteSkin.setOnClickListener {
            val builder = MaterialAlertDialogBuilder(requireContext(),
                R.style.AlertDialogMaterialTheme)
            builder.setTitle(R.string.want_delete_skin)
            builder.setPositiveButton(R.string.edit_yes) { dialog, _ ->
                if (preferencesRepository.getUploadSkin(hash)) {
                    isRequestInProgress = true
                    animateLoad()
                    viewModel.deleteOwnSkin(skinId)
                    dialog.cancel()
                } else {
                    Toast.makeText(activity, R.string.just_error, Toast.LENGTH_SHORT).show()
                }
            }
            builder.setNegativeButton(R.string.edit_cancel) { dialog, _ -> dialog.cancel() }
            builder.show()
        }

        // The inputs are filled before the watchers are attached, so these two calls do not pass
        // through onTextChanged.
        binding.changeSkinDataInputName.setText(name)
        binding.changeSkinDataInputDesc.setText(desc)

        //Получаем значения которые вводит пользователь
        binding.changeSkinDataInputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                name = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding.changeSkinDataInputDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                desc = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        //Обработчик кнопки изменения скина
        binding.changeSkinDataUploadConfirm.setOnClickListener {
            // Repeated taps while a request is pending return here, so a second update is not sent
            // until a failure code clears the flag.
            if (isRequestInProgress) return@setOnClickListener
            val context = requireContext()
            if (!context.isNetworkAvailable()) {
                Toast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            //Проверка на пустое имя или имя из одних пробелов
            if (binding.changeSkinDataInputName.text?.length == 0) {
                //Красиво всплываем ошибку редактирования
                binding.changeSkinDataInputName
                    .startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.error_anim))
                return@setOnClickListener
            } else if (binding.changeSkinDataInputName.text
                    ?.matches(Regex("\\s*")) == true
            ) {
                // The regex also matches the empty string and any run of whitespace, so a name
                // like three spaces is rejected here with the same shake animation.
                binding.changeSkinDataInputName
                    .startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.error_anim))
                return@setOnClickListener
            }

            // Uses the same hash gate as deletion. The name and desc sent are the values kept by
            // the watchers, not values re-read from the inputs.
            if (preferencesRepository.getUploadSkin(hash)) {
                animateLoad()
                isRequestInProgress = true
                viewModel.updateSkin(skinId, name, desc)
            } else Toast.makeText(activity, R.string.just_error, Toast.LENGTH_SHORT).show()
        }

        //Закрываем окно, только если не идёт загрузка
        binding.closeChangeSkinData.setOnClickListener { if (!isRequestInProgress) dismiss() }

        // Code 200 passes the new name and description to the parent SkinFragment and closes the
        // dialog. Code 201 reports the deletion and closes it. Any other code shows a connection
        // error and unlocks the form.
        viewModel.getCode().observe(viewLifecycleOwner) { code ->
            when (code) {
                200 -> {
                    // With the nullable cast, the dialog still closes when there is no parent
                    // fragment. A parent of any type other than SkinFragment would make the cast
                    // throw.
                    val parent = parentFragment as SkinFragment?
                    parent?.editSkinInfo(name, desc)
                    dismiss()
                }
                201 -> {
                    Toast.makeText(activity, getString(R.string.skin_was_deleted), Toast.LENGTH_SHORT)
                        .show()
                    dismiss()
                }
                else -> {
                    Toast.makeText(requireContext(), R.string.error_connection, Toast.LENGTH_SHORT)
                        .show()
                    // The loop must stop before isRequestInProgress is cleared, otherwise the dots keep
                    // pulsing while the form is usable again.
                    clearLoad()
                    isRequestInProgress = false
                }
            }
        }

        return binding.root
    }

    /**
     * Builds three animators that each shrink one dot from scale 1.5 to 1 over 200 ms, and chains
     * them in a ring. The end of dot 1 starts dot 2, dot 2 starts dot 3, and dot 3 starts dot 1
     * again, so one full cycle takes 600 ms. Each call replaces the stored animators with new
     * ones.
     */
    private fun animateLoad() {
        //Одни и те же значения масштаба используются всеми тремя аниматорами
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1f)
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1f)
        animator1 = ObjectAnimator.ofPropertyValuesHolder(
            binding.changeSkinDataLoad1,
            scaleX,
            scaleY
        )
        animator2 = ObjectAnimator.ofPropertyValuesHolder(
            binding.changeSkinDataLoad2,
            scaleX,
            scaleY
        )
        animator3 = ObjectAnimator.ofPropertyValuesHolder(
            binding.changeSkinDataLoad3,
            scaleX,
            scaleY
        )

        animator1?.apply {
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // The isAdded check stops the ring once the fragment is detached. The null
                    // check stops it after clearLoad, once the dot that is running has finished.
                    if (isAdded && animator2 != null) animator2?.start()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }

        animator2?.apply {
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    if (isAdded && animator3 != null) animator3?.start()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }

        animator3?.apply {
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    if (isAdded && animator1 != null) animator1?.start()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }

        // Only the first dot is started here; the end listeners start the others in turn.
        animator1?.let { if (it != null) it.start() }
    }

    /**
     * Stops the ring by dropping the references. The dot already animating finishes its 200 ms,
     * then its end listener finds the next animator null and starts nothing.
     */
    private fun clearLoad() {
        animator1 = null
        animator2 = null
        animator3 = null
    }
}
