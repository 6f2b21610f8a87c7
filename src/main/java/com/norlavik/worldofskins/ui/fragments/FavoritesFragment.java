/*
 * Shows the user's saved favorites as a grid inside a bottom-sheet dialog, tinted with the color
 * of one skin type, with a fast scroller and an empty-state placeholder. onCreate reads the type
 * and the corner radius. onCreateView derives the color, builds the grid over PreferencesManager's
 * favorites and, after the first layout pass, expands the sheet and attaches a drag callback. The
 * boolean currentState records whether the header is in its expanded form (flat corners, back
 * arrow enabled, tinted status bar). It is saved across recreation and applied instantly on view
 * creation, while expandeTopView and colapseTopView animate between the two forms as the sheet is
 * dragged.
 */
package com.norlavik.worldofskins.ui.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.worldofskins.MyApp;
import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.data.dto.FavoritesItems;
import com.norlavik.worldofskins.data.managers.PreferencesManager;
import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.ui.adapters.ItemAdapter;
import com.norlavik.worldofskins.ui.views.RecyclerViewFastScroller;
import com.norlavik.worldofskins.ui.views.photoview.GetScreenXY;
import com.norlavik.worldofskins.utils.ColorUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class FavoritesFragment extends BottomSheetDialogFragment {

    /**
     * Shared duration for the MotionLayout transitions, the corner-radius animation and the status
     * bar color animation; it is cast to int where MotionLayout needs it.
     */
    private static final long ANIM_TIME = 600L;

    private AppCompatImageButton mArrowBack;
    private AppCompatImageView mEmptyImageView;
    private AppCompatTextView mEmptyTextView;
    private RecyclerView mRecyclerView;
    private RelativeLayout mTitleLayout;
    private int mType;
    private int mColor;
    private ItemAdapter mAdapter;

    private MotionLayout mInnerLayout;
    private MotionLayout mInnerExtraLayout;

    private BottomSheetBehavior bottomSheetBehavior;

    private GradientDrawable drawable;
    /**
     * Radius of the header's two top corners in its collapsed form, read from dimens in onCreate;
     * the expanded form uses 0.
     */
    private float toRadius;

    /**
     * True while the header is expanded. The sheet callback flips it, and it is saved under
     * "state" so a recreated dialog restores the same form.
     */
    private boolean currentState;

    private RecyclerViewFastScroller recyclerViewFastScroller;

    /**
     * Stores the type under "SKIN_TYPE". onCreate reads it back with getArguments(), so the
     * fragment must be created through this method.
     */
    public static FavoritesFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("SKIN_TYPE", type);
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state", currentState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("SKIN_TYPE");
        // Called in onCreate because the style has to be set before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ContainerMoreSkins);
        toRadius = getResources().getDimension(R.dimen.corner_radios_top);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.favorites_fragment, container, false);

        // Must be restored before the branch near the end of onCreateView that applies the header
        // form without animation.
        if (savedInstanceState != null) {
            currentState = savedInstanceState.getBoolean("state");
        }

        // In night mode the type color is darkened by 0.4. The result tints the empty-state image
        // and text, the header background and the fast scroller.
        if (PreferencesManager.getInstance().getCurrentNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            mColor = ColorUtils.darken(TypesManager.getInstance().getColorByType(mType), 0.4);
        else
            mColor = TypesManager.getInstance().getColorByType(mType);

        mInnerLayout = rootView.findViewById(R.id.motion);
        mTitleLayout = rootView.findViewById(R.id.favorites_toolbar);
        mInnerExtraLayout = rootView.findViewById(R.id.motion_extra);
        mArrowBack = rootView.findViewById(R.id.my_skins_arrow_back);
        mEmptyImageView = rootView.findViewById(R.id.search_skins_imageview);
        mEmptyTextView = rootView.findViewById(R.id.search_skins_textview);
        mRecyclerView = rootView.findViewById(R.id.recyclve_tops);
        recyclerViewFastScroller = rootView.findViewById(R.id.fast_scroller);

        mEmptyImageView.getDrawable().setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
        mEmptyTextView.setTextColor(mColor);

        ViewCompat.setZ(mArrowBack, 1000);

        // The header background must be a GradientDrawable. Its corner radii are what the expand
        // and collapse animations change.
        drawable = (GradientDrawable) mTitleLayout.getBackground();
        drawable.setColor(mColor);

        // The grid has 4 columns in landscape and 2 in portrait.
        int count = 0;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            count = 4;
        else count = 2;

        // After each layout pass this decides whether the fast scroller shows. It decides only
        // when the first visible position is 0: with positions 0–5 visible, the count is 6, so 10
        // favorites show the scroller and 6 hide it. NO_POSITION (an empty list) hides it, and any
        // other first position leaves visibility unchanged. mAdapter is assigned further down,
        // before any layout pass runs.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), count) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                int firstPos = findFirstVisibleItemPosition();
                Log.e("check pos", String.valueOf(firstPos));
                switch (firstPos){
                    case 0: {
                        int count = findLastVisibleItemPosition() - firstPos + 1;
                        Log.e("check count", String.valueOf(count));
                        recyclerViewFastScroller.setVisibility(mAdapter.getItemCount() > count ? View.VISIBLE : View.GONE);
                        break;
                    }
                    case RecyclerView.NO_POSITION: {
                        recyclerViewFastScroller.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        });

        recyclerViewFastScroller.setRecyclerView(mRecyclerView);

        recyclerViewFastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle, mColor);
        // The bubble shows a 1-based position, so pos 0 shows "1". Dragging sets MyApp's Picasso
        // holder lock. On release, the lock is cleared and all items are rebound, but only if the
        // lock is still set.
        recyclerViewFastScroller.setActions(new RecyclerViewFastScroller.BubbleTextGetter() {
            @Override
            public String getTextToShowInBubble(int pos) {
                return String.valueOf(pos + 1);
            }

            @Override
            public void whenActionStart() {
                MyApp.onPicassoHolderLocker();
            }

            @Override
            public void whenActionEnd() {
                if (MyApp.getPicassoHolderLocker()) {
                    MyApp.offPicassoHolderLocker();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        showEmpty();

        ArrayList<FavoritesItems> itemsArrayList = PreferencesManager.getInstance().getAllFavorites();

        // An empty favorites list keeps the placeholder visible; otherwise it is hidden with
        // INVISIBLE.
        if (itemsArrayList.size() == 0)
            showEmpty();
        else
            hideEmpty();

        mAdapter = new ItemAdapter(getActivity(), itemsArrayList, mType);

        mRecyclerView.setAdapter(mAdapter);



        // The dialog's design_bottom_sheet view is only reachable once laid out, so the behavior
        // is configured here. The listener removes itself at the end so the callback is added only
        // once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // set callback for changes
                View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // Peek height is two thirds of the screen height; for example, a 1920 px screen
                // gives 1280.
                bottomSheetBehavior.setPeekHeight((int) ((double) GetScreenXY.getHeight(getActivity()) / 1.5));
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Only the first EXPANDED state after a collapse runs the expand
                        // animation; currentState keeps repeated EXPANDED events from restarting
                        // it.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED)
                            if (!currentState) {
                                expandeTopView();
                                currentState = true;
                            }

                        // Swiping the sheet away closes the whole dialog.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss();
                        }

                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // slideOffset is 1 when fully expanded. Dragging below 0.88 while expanded
                        // collapses the header once, and the next EXPANDED state re-expands it.
                        if (slideOffset < 0.88 && currentState) {
                            colapseTopView();
                            currentState = false;
                        }
                    }
                });
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Applies the restored form with zero-duration transitions so no animation plays on
        // recreation. The status bar is tinted (darkened by 0.2) only on Lollipop and later.
        if (currentState) {
            drawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0f, 0f, 0f, 0f});
            mArrowBack.setEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getDialog().getWindow().setStatusBarColor(ColorUtils.darken(mColor, 0.2));
            }
            mInnerLayout.setTransitionDuration(0);
            mInnerLayout.transitionToEnd();
            mInnerExtraLayout.setTransitionDuration(0);
            mInnerExtraLayout.transitionToEnd();
        } else {
            mInnerLayout.setTransitionDuration(0);
            mInnerLayout.transitionToStart();
            mInnerExtraLayout.setTransitionDuration(0);
            mInnerExtraLayout.transitionToStart();
            // The first four values are the x/y radii of the top-left and top-right corners, so
            // only the top corners are rounded.
            drawable.setCornerRadii(new float[]{toRadius, toRadius, toRadius, toRadius, 0f, 0f, 0f, 0f});
            // The back arrow only responds while the header is expanded.
            mArrowBack.setEnabled(false);
        }

        mArrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Raises the scroller above the grid, as the back arrow is raised above the header.
        ViewCompat.setZ(recyclerViewFastScroller, 1000);
        recyclerViewFastScroller.invalidate();

        return rootView;
    }

    /**
     * INVISIBLE rather than GONE, so the placeholder keeps its space in the layout.
     */
    private void hideEmpty() {
        mEmptyImageView.setVisibility(View.INVISIBLE);
        mEmptyTextView.setVisibility(View.INVISIBLE);
    }

    private void showEmpty() {
        mEmptyImageView.setVisibility(View.VISIBLE);
        mEmptyTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses expandeTopView: transitions run back to start, the arrow is disabled, corners grow
     * from 0 to toRadius, and the status bar fades from the darkened color to transparent. The
     * isAdded checks skip updates once the fragment is detached, since animations can outlive it.
     */
    private void colapseTopView() {
        mInnerLayout.setTransitionDuration((int) ANIM_TIME);
        mInnerLayout.transitionToStart();
        mInnerExtraLayout.setTransitionDuration((int) ANIM_TIME);
        mInnerExtraLayout.transitionToStart();
        mArrowBack.setEnabled(false);
        ValueAnimator dropAnim = ValueAnimator.ofFloat(0, toRadius);
        dropAnim.setDuration(ANIM_TIME).addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (isAdded()) {
                            float val = (float) animation.getAnimatedValue();
                            drawable.setCornerRadii(new float[]{val, val, val, val, 0f, 0f, 0f, 0f});
                        }
                    }
                });
        dropAnim.start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int colorTo = ContextCompat.getColor(getContext(), android.R.color.transparent);
            int colorFrom = ColorUtils.darken(mColor, 0.2);
            ValueAnimator wColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            wColorAnim.setDuration(ANIM_TIME);
            wColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (isAdded())
                        getDialog().getWindow().setStatusBarColor((Integer) animator.getAnimatedValue());
                }

            });
            wColorAnim.start();
        }
    }

    /**
     * Runs the transitions to their end state, enables the arrow, flattens corners from toRadius
     * to 0 and fades the status bar from transparent to the type color darkened by 0.2, all over
     * ANIM_TIME.
     */
    private void expandeTopView() {
        mInnerLayout.setTransitionDuration((int) ANIM_TIME);
        mInnerLayout.transitionToEnd();
        mInnerExtraLayout.setTransitionDuration((int) ANIM_TIME);
        mInnerExtraLayout.transitionToEnd();
        mArrowBack.setEnabled(true);
        ValueAnimator dropAnim = ValueAnimator.ofFloat(toRadius, 0f);
        dropAnim.setDuration(ANIM_TIME).addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (isAdded()) {
                            float val = (float) animation.getAnimatedValue();
                            drawable.setCornerRadii(new float[]{val, val, val, val, 0f, 0f, 0f, 0f});
                        }
                    }
                });
        dropAnim.start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int colorFrom = ContextCompat.getColor(getContext(), android.R.color.transparent);
            int colorTo = ColorUtils.darken(mColor, 0.2);
            ValueAnimator wColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            wColorAnim.setDuration(ANIM_TIME);
            wColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (isAdded())
                        getDialog().getWindow().setStatusBarColor((Integer) animator.getAnimatedValue());
                }

            });
            wColorAnim.start();
        }
    }
}
