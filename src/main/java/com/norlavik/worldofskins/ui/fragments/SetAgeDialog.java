/*
 * Asks the user for an age with a slider and sets ad consent before continuing into MainActivity.
 * The stored age, zero by default, is applied to the slider, age label, emoji and consent card
 * when the dialog opens. The consent card is shown when the device's mobile country code is 312 to
 * 316, or when the age is 13 or more and the consent library reports an EEA or unknown location.
 * On Next, the age and the agree checkbox are checked, then the consent status is set either by
 * age (card hidden) or by the radio choice (card shown). accept then stores the age, reports it
 * and hands it to the activity.
 */
package com.norlavik.worldofskins.ui.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.norlavik.worldofskins.MyApp;
import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.yandex.metrica.YandexMetrica;

public class SetAgeDialog extends AppCompatDialogFragment {

    private AppCompatImageView mAgeEmoji;

    private MaterialCardView mGDPRCard;

    private RadioGroup mRadioGroup;
    private AppCompatCheckBox mAgree;

    private AppCompatSeekBar mSeekBar;
    private AppCompatTextView mCurrentAge;

    private MaterialButton mNext;

    private AppCompatTextView mPrivacyPolicyCLicker;
    private static final String URL_PRIVACY_POLICY = "https://www.appsite.example/pp/index.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DefaultDialog);
        setCancelable(false);

    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setup_age, container, false);

        mGDPRCard = root.findViewById(R.id.set_age_gdpr_card);
        mRadioGroup = root.findViewById(R.id.set_age_radiogroup);
        mAgree = root.findViewById(R.id.set_age_checkbox_agree);
        mNext = root.findViewById(R.id.set_age_done_button);

        mAgeEmoji = root.findViewById(R.id.set_age_image_emoji);
        mCurrentAge = root.findViewById(R.id.set_age_current_text);
        mSeekBar = root.findViewById(R.id.set_age_seek_bar);

        mPrivacyPolicyCLicker = root.findViewById(R.id.set_age_privacy_policy_click);
        mPrivacyPolicyCLicker.setPaintFlags(mPrivacyPolicyCLicker.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mPrivacyPolicyCLicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(URL_PRIVACY_POLICY));
                startActivity(intent);
            }
        });

        // Age 0 means none has been stored; Next refuses it, so the user must move the slider.
        int age = MyApp.getSharedPreferences().getInt("current_age", 0);

        mSeekBar.setProgress(age);
        setEmoji(age);
        // With a matching country code the card stays visible whatever the age, and the slider
        // listener below never hides it.
        if(ifInCalifornia()) {
            mGDPRCard.setVisibility(View.VISIBLE);
        } else if(age >= 13 && ConsentInformation.getInstance(getContext()).isRequestLocationInEeaOrUnknown()) {
            mGDPRCard.setVisibility(View.VISIBLE);
        } else {
            mGDPRCard.setVisibility(View.GONE);
        }

        // The label gains a "+" at 18 or more, so 18 shows as "18+".
        if(age >= 18) {
            mCurrentAge.setText(String.valueOf(age) + "+");
        } else {
            mCurrentAge.setText(String.valueOf(age));
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress == 18) {
                    mCurrentAge.setText(String.valueOf(progress) + "+");
                } else {
                    mCurrentAge.setText(String.valueOf(progress));
                }
                // Only outside the country-code check does the card follow the age, for example
                // visible at 13 in the EEA and hidden again at 12.
                if(!ifInCalifornia()) {
                    //if 13 or older and in the EEA or location unknown
                    if (progress >= 13 && ConsentInformation.getInstance(getContext()).isRequestLocationInEeaOrUnknown()) {
                        mGDPRCard.setVisibility(View.VISIBLE);
                    } else {
                        mGDPRCard.setVisibility(View.GONE);
                    }
                }
                setEmoji(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mAgeEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int age = mSeekBar.getProgress();
                // Tapping the emoji jumps the slider to the start of the next age band (0–3 to 4,
                // 4–7 to 8, 8–11 to 12, 12–15 to 16, 16–17 to 18) and wraps 18 back to 0; the
                // resulting setProgress calls the listener, which updates the label, card and
                // emoji.
                if(age >= 0 && age <= 3)
                    mSeekBar.setProgress(4);

                else if(age>=4 && age<=7)
                    mSeekBar.setProgress(8);

                else if(age>=8 && age<=11)
                    mSeekBar.setProgress(12);

                else if(age>=12 && age<=15)
                    mSeekBar.setProgress(16);

                else if(age>=16 && age<=17)
                    mSeekBar.setProgress(18);

                else if (age == 18)
                    mSeekBar.setProgress(0);

            }
        });

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //if age is 0
                if(mSeekBar.getProgress() == 0) {
                    Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.error_anim);
                    mSeekBar.startAnimation(shake);
                    return;
                }

                //if not check agree
                if(!mAgree.isChecked()) {
                    Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.error_anim);
                    mAgree.startAnimation(shake);
                    return;
                }

                //if consent card is hidden
                if(mGDPRCard.getVisibility() == View.GONE) {

                    //if age is 12 or below then setup nonpersonalized ads
                    if(mSeekBar.getProgress() <= 12) {
                        setNonPersonalizedAds();
                        ConsentInformation.getInstance(getContext()).setTagForUnderAgeOfConsent(true);
                    } else {
                        ConsentInformation.getInstance(getContext()).setTagForUnderAgeOfConsent(false);
                        setPersonalizedAds();
                    }

                    accept();
                    return;
                }

                //check personalization
                if(mRadioGroup.getCheckedRadioButtonId() == R.id.set_age_personalized) {
                    setPersonalizedAds();
                    accept();
                    return;
                }

                if(mRadioGroup.getCheckedRadioButtonId() == R.id.set_age_nonpersonalized) {
                    setNonPersonalizedAds();
                    // Only the non-personalized choice on the visible card stores the ccpa_default
                    // flag.
                    setCCPARules();
                    accept();
                    return;
                }

                Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.error_anim);
                mGDPRCard.startAnimation(shake);


            }
        });

        return root;
    }

    /**
     * apply writes the flag asynchronously and does not wait for the disk write.
     */
    private void setCCPARules() {
        MyApp.getSharedPreferences().edit()
                .putBoolean("ccpa_default", true)
                .apply();
    }

    /**
     * Reads the mobile country code from the resource configuration, so the result depends on the
     * SIM or network the system reports and not on any location lookup.
     */
    private boolean ifInCalifornia() {
        Configuration configuration = getResources().getConfiguration();
        return configuration.mcc == 312 || configuration.mcc == 313 ||
                configuration.mcc == 314 || configuration.mcc == 315 ||
                configuration.mcc == 316;
    }

    /**
     * Picks one of five pictures by age band; ages from 16 upward all share the last picture.
     */
    private void setEmoji(int age) {
        if(age>=0 && age<=3) {
            mAgeEmoji.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.set_age_baby));
        } else if(age>=4 && age<=7) {
            mAgeEmoji.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.set_age_kid_old));
        } else if (age>=8 && age<=11) {
            mAgeEmoji.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.set_age_kid));
        } else if (age>=12 && age<=15) {
            mAgeEmoji.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.set_age_teenager));
        } else if (age>=16) {
            mAgeEmoji.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.set_age_boy));
        }
    }

    private void accept() {
        int age = mSeekBar.getProgress();
        // The activity may be gone if the dialog outlives it; in that case nothing is saved and
        // the dialog stays open.
        final MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // Setting age_dialog to false in the same edit as the age records that the question
            // has been answered.
            MyApp.getSharedPreferences().edit()
                    .putInt("current_age", age)
                    .putBoolean("age_dialog", false)
                    .apply();
            YandexMetrica.reportEvent("Age: " + String.valueOf(age));
            activity.acceptedAge(age);
            // Dismisses even when the state has already been saved, since a click can arrive after
            // that point.
            dismissAllowingStateLoss();
        }
    }



    private void setPersonalizedAds() {
        ConsentInformation.getInstance(getContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
    }

    private void setNonPersonalizedAds() {
        ConsentInformation.getInstance(getContext()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    }


}
