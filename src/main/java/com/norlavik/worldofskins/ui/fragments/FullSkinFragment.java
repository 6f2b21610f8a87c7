/*
 * Shows a skin bitmap as a full-screen 3D model inside a dialog, with buttons to zoom, switch the
 * Alex/Steve model type and hide body parts. newInstance packs the skin, type and animation flag
 * into arguments, and onCreate reads them back. onCreateView wires the GL surface, renderer and
 * listeners, and restores the type from saved state. The surface draws only when dirty, so a
 * repeating runnable requests frames from onResume until onPause or onDetach. Closing by cancel or
 * by the close button notifies a parent SkinFragment and asks the shared view model to show an
 * interstitial.
 */
package com.norlavik.worldofskins.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.data.viewmodels.MainViewModel;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.BodyPart;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.MinecraftSkinRenderer;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinGLSurfaceView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class FullSkinFragment extends DialogFragment {

    /**
     * Six tappable cards, one per body-part toggle; clickParts gives each a listener that flips
     * the matching flag among mHead..mRLeg below.
     */
    private MaterialCardView mHeadPart;
    private MaterialCardView mBodyPart;
    private MaterialCardView mRLegPart;
    private MaterialCardView mLLegPart;
    private MaterialCardView mRArmPart;
    private MaterialCardView mLArmPart;
    /**
     * Skin bitmap from the "id" argument; the type button passes it to the renderer again.
     */
    private Bitmap mSkin;
    private MainViewModel mSkinViewModel;
    /**
     * True for the Alex model. onCreate reads it from arguments, onCreateView overrides it from
     * saved state, and the type button flips it.
     */
    private boolean isAlex;
    private MaterialButton mChangeType;
    /**
     * From the "zoom" argument; its only use is to gate the scale-in animation on first creation.
     */
    private boolean mZoom;
    private SkinGLSurfaceView mGLSurfaceView;
    private MinecraftSkinRenderer mRenderer;
    /**
     * Value passed to setZoom; it starts at 45, and the zoom buttons step it by 4 while keeping it
     * between 13 and 73.
     */
    private float mCurrentZoom = 45;
    /**
     * The no-arg Handler binds to the looper of the thread that creates the fragment; it drives
     * the render loop below.
     */
    private final Handler handler = new Handler();
    /**
     * Each flag is true while its part is hidden and its card is red; resetParts sets all of them
     * back to false.
     */
    private boolean mHead = false;
    private boolean mBody = false;
    private boolean mLArm = false;
    private boolean mRArm = false;
    private boolean mLLeg = false;
    private boolean mRLeg = false;

    /**
     * Keys are "id" (skin), "type" (Alex flag) and "zoom" (animate); onCreate reads back the same
     * keys, so renaming one side breaks the other.
     */
    public static FullSkinFragment newInstance(Bitmap skin, boolean isAlex, boolean anim) {
        FullSkinFragment fragment = new FullSkinFragment();
        Bundle args = new Bundle();
        args.putParcelable("id", skin);
        args.putBoolean("type", isAlex);
        args.putBoolean("zoom", anim);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog builds the dialog, for the frameless
        // look to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ContainerMoreSkins);
        // Expects arguments set by newInstance; getArguments returns null when none were set.
        mSkin = getArguments().getParcelable("id");
        isAlex = getArguments().getBoolean("type");
        mZoom = getArguments().getBoolean("zoom");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the type is saved because the button may have changed it; zoom level and hidden
        // parts are not kept across recreation.
        outState.putBoolean("type", isAlex);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Stretches the dialog window to full width and height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Back press and outside touch arrive here. The close button calls onCancelFragment
        // itself, because dismiss does not go through onCancel.
        onCancelFragment();
        super.onCancel(dialog);
    }

    /**
     * Uses mSkinViewModel, which is set in onCreateView, so this must run only after the view has
     * been created.
     */
    private void onCancelFragment() {
        // Tells the parent that the full view is closing, but only when the host is a
        // SkinFragment.
        if (getParentFragment() instanceof SkinFragment)
            ((SkinFragment) getParentFragment()).onInvisibleEnd();
        mSkinViewModel.showAdsInterstitialInsta();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.full_screen_skin, container, false);
        // Scoped to the activity, so this instance is shared with anything else that asks the
        // activity's ViewModelProvider for MainViewModel.
        mSkinViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        mGLSurfaceView = view.findViewById(R.id.full_skin);
        mChangeType = view.findViewById(R.id.preview_full_change_type);
        mHeadPart = view.findViewById(R.id.mainHead);
        mBodyPart = view.findViewById(R.id.mainBody);
        mRLegPart = view.findViewById(R.id.mainRightLeg);
        mLLegPart = view.findViewById(R.id.mainLeftLeg);
        mRArmPart = view.findViewById(R.id.mainLeftArm);
        mLArmPart = view.findViewById(R.id.mainRightArm);
        view.findViewById(R.id.preview_full_zoom_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from 45, eight presses reach 13 (45 - 4*8); the ninth returns early, so
                // the value stays one of 13, 17, ..., 73.
                if (mCurrentZoom <= 13) return;
                mCurrentZoom -= 4;
                mGLSurfaceView.mRenderer.setZoom(mCurrentZoom);
            }
        });
        clickParts();
        view.findViewById(R.id.preview_full_zoom_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from 45, seven presses reach 73 (45 + 4*7); any further press returns
                // early.
                if (mCurrentZoom >= 73) return;
                mCurrentZoom += 4;
                mGLSurfaceView.mRenderer.setZoom(mCurrentZoom);
            }
        });
        view.findViewById(R.id.close_full).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelFragment();
                // dismissAllowingStateLoss lets the close button work even after the fragment's
                // state has been saved.
                dismissAllowingStateLoss();
            }
        });
        // The saved type wins over the argument, so a flip made with the button survives
        // recreation.
        if (savedInstanceState != null)
            isAlex = savedInstanceState.getBoolean("type");
        // The label names the type the button switches to; see currentTypeName.
        mChangeType.setText(currentTypeName(isAlex));
        mChangeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card colors and flags return to their initial state on every switch. No
                // setBodyPartVisible calls are made here.
                resetParts();
                // Flipped before updateTextureExtras so the renderer receives the new type.
                isAlex = !isAlex;
                mChangeType.setText(currentTypeName(isAlex));
                mRenderer.updateTextureExtras(mSkin, isAlex);
            }
        });
        // Created after the saved-state check, so the renderer starts with the restored isAlex;
        // R.raw.nullchar is passed as its initial resource.
        mRenderer = new MinecraftSkinRenderer(getContext(), R.raw.nullchar, isAlex);
        // Requests 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil; GLSurfaceView requires this call before setRenderer.
        mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8,
                16, 0);
        // Translucent surface format, matching the 8-bit alpha requested above.
        mGLSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        mGLSurfaceView.setZOrderMediaOverlay(true);
        // Places the surface above its window, so the model is drawn over the dialog's background.
        mGLSurfaceView.setZOrderOnTop(true);
        mGLSurfaceView.setRenderer(mRenderer, getResources().getDisplayMetrics().density);
        // Frames are drawn only on requestRender; the runnable below keeps requesting them while
        // the fragment is resumed.
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mGLSurfaceView.requestRender();
        // The model starts still; the touch listener below turns running on and off.
        mRenderer.mCharacter.setRunning(false);
        mRenderer.updateTexture(mSkin);
        mRenderer.setYRotate(-30);
        mGLSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Running is on while a finger is down or moving and off on up or cancel.
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mRenderer.mCharacter.setRunning(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        mRenderer.mCharacter.setRunning(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mRenderer.mCharacter.setRunning(false);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        mRenderer.mCharacter.setRunning(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Scale-in plays only on first creation with the zoom flag set, not after recreation.
        if (mZoom && savedInstanceState == null)
            mGLSurfaceView.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.scale_in));
        return view;
    }

    /**
     * Each card toggles a pair of BodyPart values. Example: a first tap on the head card turns it
     * red, hides HAT and HEAD and sets mHead true; the next tap turns it white, shows both again
     * and sets mHead false.
     */
    private void clickParts() {
        mBodyPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mBody) {
                    mBodyPart.setCardBackgroundColor(Color.RED);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.BODY, false);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.JACKET, false);
                    mBody = true;
                } else {
                    mBodyPart.setCardBackgroundColor(Color.WHITE);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.BODY, true);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.JACKET, true);
                    mBody = false;
                }
            }
        });
        mRLegPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRLeg) {
                    mRLegPart.setCardBackgroundColor(Color.RED);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.RIGHT_LEG, false);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.RIGHT_LEG_OVERLAY, false);
                    mRLeg = true;
                } else {
                    mRLegPart.setCardBackgroundColor(Color.WHITE);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.RIGHT_LEG, true);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.RIGHT_LEG_OVERLAY, true);
                    mRLeg = false;
                }
            }
        });
        mLLegPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLLeg) {
                    mLLegPart.setCardBackgroundColor(Color.RED);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.LEFT_LEG, false);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.LEFT_LEG_OVERLAY, false);
                    mLLeg = true;
                } else {
                    mLLegPart.setCardBackgroundColor(Color.WHITE);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.LEFT_LEG, true);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.LEFT_LEG_OVERLAY, true);
                    mLLeg = false;
                }
            }
        });
        mRArmPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRArm) {
                    mRArmPart.setCardBackgroundColor(Color.RED);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.RIGHT_ARM, false);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.RIGHT_SLEEVE, false);
                    mRArm = true;
                } else {
                    mRArmPart.setCardBackgroundColor(Color.WHITE);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.RIGHT_ARM, true);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.RIGHT_SLEEVE, true);
                    mRArm = false;
                }
            }
        });
        mLArmPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLArm) {
                    mLArmPart.setCardBackgroundColor(Color.RED);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.LEFT_ARM, false);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.LEFT_SLEEVE, false);
                    mLArm = true;
                } else {
                    mLArmPart.setCardBackgroundColor(Color.WHITE);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.LEFT_ARM, true);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.LEFT_SLEEVE, true);
                    mLArm = false;
                }
            }
        });
        mHeadPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHead) {
                    mHeadPart.setCardBackgroundColor(Color.RED);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.HAT, false);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.HEAD, false);
                    mHead = true;
                } else {
                    mHeadPart.setCardBackgroundColor(Color.WHITE);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.HAT, true);
                    mGLSurfaceView.mRenderer.mCharacter.setBodyPartVisible(BodyPart.HEAD, true);
                    mHead = false;
                }
            }
        });
    }

    /**
     * Called only from the type button's listener.
     */
    private void resetParts() {
        mHeadPart.setCardBackgroundColor(Color.WHITE);
        mHead = false;
        mBodyPart.setCardBackgroundColor(Color.WHITE);
        mBody = false;
        mLArmPart.setCardBackgroundColor(Color.WHITE);
        mLArm = false;
        mRArmPart.setCardBackgroundColor(Color.WHITE);
        mRArm = false;
        mLLegPart.setCardBackgroundColor(Color.WHITE);
        mLLeg = false;
        mRLegPart.setCardBackgroundColor(Color.WHITE);
        mRLeg = false;
    }

    /**
     * Requests a frame and re-posts itself 1 ms later, so it keeps running until removeCallbacks
     * in onPause or onDetach.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mGLSurfaceView.requestRender();
            handler.postDelayed(runnable, 1);
        }
    };

    @Override
    public void onPause() {
        // Stops the loop before pausing, so no frames are requested while the fragment is paused.
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the loop; this post pairs with the removal in onPause.
        handler.post(runnable);
    }

    @Override
    public void onDetach() {
        // removeCallbacks has no effect when nothing is queued, so calling it again here is
        // harmless and ensures the loop is gone once the fragment detaches.
        handler.removeCallbacks(runnable);
        super.onDetach();
    }

    private String currentTypeName(boolean isAlex) {
        // Returns the label for the other type: true gives "TO STEVE" and false gives "TO ALEX".
        return (isAlex) ? "TO STEVE" : "TO ALEX";
    }

}
