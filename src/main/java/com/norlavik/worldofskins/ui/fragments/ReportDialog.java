/*
 * Shows a report form for one item, identified by an id and a type passed in through the fragment
 * arguments, and sends the report through ReportViewModel. The type sets the header colour and the
 * base URL of the preview image, and night mode darkens that colour. Pressing send checks the
 * spinner and text input, sets the in-progress flag, starts a looping three-dot scale animation
 * and calls doReport. The observed result code then either dismisses the dialog or clears the flag
 * and stops the animation. The selected reason and the in-progress flag are saved across
 * recreation, so a pending report resumes its animation.
 */
package com.norlavik.worldofskins.ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.data.managers.PreferencesManager;
import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.data.viewmodel.ReportViewModel;
import com.norlavik.worldofskins.utils.ColorUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class  ReportDialog extends AppCompatDialogFragment {


    /**
     * Read in onCreate from the arguments written by newInstance: mType picks the colour and
     * preview base URL, and mId is appended to that URL and passed to doReport.
     */
    private int mType;
    private int mId;

    private static final String TYPE = "type";
    private static final String ID = "id";
    private static final String SELECTED = "selected";
    private static final String LOAD_BOOL = "load";

    private MaterialButton mSend;
    private AppCompatSpinner mSpinner;
    private MaterialCardView mTextInputLayout;

    private AppCompatEditText mEditText;
    private MaterialCardView materialCardView;
    private ReportViewModel mReportViewModel;
    /**
     * Spinner index; position 0 is the prompt row, which is greyed in the dropdown and rejected by
     * the send button, so a real reason is always at least 1.
     */
    private int mSelectedItem = 0;

    /**
     * True from a valid send until the result code arrives; while set, both the close and send
     * buttons do nothing.
     */
    private boolean ifDoingReport;
    private LinearLayoutCompat mLayoutLoad;

    private AppCompatImageView mLoad1;
    private AppCompatImageView mLoad2;
    private AppCompatImageView mLoad3;

    /**
     * The three animators chain into a loop, and each end callback starts the next one only while
     * its field is non-null, so clearLoad stops the loop by nulling them.
     */
    private ObjectAnimator animator1;
    private ObjectAnimator animator2;
    private ObjectAnimator animator3;
    private int mColor;

    /**
     * Arguments are used instead of constructor fields so that the id and type survive when the
     * system recreates the fragment.
     */
    public static ReportDialog newInstance(int Id, int Type) {
        ReportDialog dialog = new ReportDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(ID, Id);
        bundle.putInt(TYPE, Type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt(TYPE);
        mId = getArguments().getInt(ID);
        // Not cancelable, so back presses and outside taps are ignored; the dialog closes only
        // through the close button or a 200 result.
        setStyle(STYLE_NO_TITLE,R.style.CardSkinNoAnim);
        setCancelable(false);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.report_skin_card, container, false);
        mReportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        // In night mode the type colour is passed to ColorUtils.darken with 0.4; otherwise it is
        // used as is for the header, the send button tint and the loading dots.
        if (PreferencesManager.getInstance().getCurrentNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            mColor = ColorUtils.darken(TypesManager.getInstance().getColorByType(mType), 0.4);
        } else {
            mColor = TypesManager.getInstance().getColorByType(mType);
        }
        root.findViewById(R.id.push_report_card_liner_title).setBackgroundColor(mColor);
        // Restores state before the views are bound, so the spinner selection below and the
        // animation restart use the saved values.
        if (savedInstanceState != null) {
            mSelectedItem = savedInstanceState.getInt(SELECTED);
            ifDoingReport = savedInstanceState.getBoolean(LOAD_BOOL);
        }
        mSend = root.findViewById(R.id.report_send);
        mSpinner = root.findViewById(R.id.report_card_spinner);
        mEditText = root.findViewById(R.id.change_skin_data_input_name);
        mTextInputLayout = root.findViewById(R.id.report_card_desc_container);
        mLayoutLoad = root.findViewById(R.id.report_animate_container);
        mLoad1 = root.findViewById(R.id.report_skin_data_load_1);
        mLoad2 = root.findViewById(R.id.report_skin_data_load_2);
        mLoad3 = root.findViewById(R.id.report_skin_data_load_3);
        // The dots are tinted before animateLoad can make the container visible.
        setStyle();
        // Restarts the loading loop after recreation if a report was pending when the state was
        // saved.
        if (ifDoingReport) animateLoad();
        ViewCompat.setBackgroundTintList(mSend, ColorStateList.valueOf(mColor));
        materialCardView = root.findViewById(R.id.report_card_spinner_container);
        String[] reports = getResources().getStringArray(R.array.reports);
        ArrayAdapter spinnerAdapter = new ArrayAdapter<String>(getActivity(),R.layout.report_spinner_item_main,reports)
        {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // Greys the prompt row in the dropdown so it reads as a hint rather than a choice.
                if (position == 0) {
                    ((TextView)view).setTextColor(Color.LTGRAY);
                }
                return view;
            }
        };
        spinnerAdapter.setDropDownViewResource(R.layout.report_spinner_item);
        mSpinner.setAdapter(spinnerAdapter);
        // Reapplies the restored index; on a fresh start this is 0, the prompt.
        mSpinner.setSelection(mSelectedItem);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mSelectedItem = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        root.findViewById(R.id.report_skin_card_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is blocked while a report is pending, so the result callback always has
                // a live dialog to act on.
                if (ifDoingReport) return;
                dismiss();
            }
        });
        ImageView imageViewBack = root.findViewById(R.id.push_report_card_preview);
        // The URL is the type's preview base plus the id plus ".png", for example id 42 gives base
        // + "42.png"; both cache policies are turned off, so the image is fetched each time and
        // not saved.
        Picasso.get().load(TypesManager.getInstance().getUrl2DPreviewByType(mType) + String.valueOf(mId) + ".png").networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE).into(imageViewBack);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ifDoingReport) return;
                // Validation order is reason first, then description; each failure shakes the
                // matching card and sends nothing.
                if (mSelectedItem == 0) {
                    Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.error_anim);
                    materialCardView.startAnimation(shake);
                    return;
                }
                if (mEditText.getText().toString().length() == 0) {
                    Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.error_anim);
                    mTextInputLayout.startAnimation(shake);
                    return;
                }
                // The flag is set before the request so that repeated taps during the call return
                // early at the guard above.
                ifDoingReport = true;
                animateLoad();
                // Sends the id, a constant "0", the description text and the reason index as a
                // string, for example reason 3 becomes "3".
                mReportViewModel.doReport(mId,String.valueOf(0),mEditText.getText().toString(),String.valueOf(mSelectedItem));
            }
        });
        mReportViewModel.getCode().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // Only code 200 counts as success; any other code re-enables the buttons, hides
                // the dots and shows the failure toast so the user can retry.
                if (code == 200) {
                    Toast.makeText(getContext(),R.string.successful_report,Toast.LENGTH_SHORT).show();
                    dismiss();
                }
                else {
                    ifDoingReport = false;
                    clearLoad();
                    Toast.makeText(getContext(),R.string.bad_report,Toast.LENGTH_SHORT).show();
                }
            }
        });
        return root;
    }

    /**
     * SRC_ATOP paints the type colour over each dot's background while keeping its shape.
     */
    private void setStyle() {
        mLoad1.getBackground().setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
        mLoad2.getBackground().setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
        mLoad3.getBackground().setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED,mSelectedItem);
        outState.putBoolean(LOAD_BOOL,ifDoingReport);
    }

    /**
     * Each call builds new animators and replaces the fields, so a stopped loop can be started
     * again after a failed report.
     */
    private void animateLoad() {
        // The same two value holders are shared by all three animators, so each dot shrinks from
        // 1.5 to 1 times its size over 200 ms.
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1f);
        animator1 = ObjectAnimator.ofPropertyValuesHolder(mLoad1, scaleX, scaleY);
        animator2 = ObjectAnimator.ofPropertyValuesHolder(mLoad2, scaleX, scaleY);
        animator3 = ObjectAnimator.ofPropertyValuesHolder(mLoad3, scaleX, scaleY);
        mLayoutLoad.setVisibility(View.VISIBLE);
        animator1.setDuration(200);
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dot 1 ending starts dot 2, dot 2 starts dot 3 and dot 3 restarts dot 1, giving
                // an endless 600 ms cycle.
                if (animator2 != null) animator2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator2.setDuration(200);
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator3 != null) animator3.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator3.setDuration(200);
        animator3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator1 != null) animator1.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        if (animator1 != null) animator1.start();
    }

    /**
     * The animator that is running finishes its 200 ms, but its end callback finds the next field
     * null, so the cycle stops after it.
     */
    private void clearLoad() {
        animator1 = null;
        animator2 = null;
        animator3 = null;
        mLayoutLoad.setVisibility(View.GONE);
    }

}
