/*
 * Shows a bottom-sheet dialog that lists the top skins of one type in a grid, tinted with that
 * type's color. onCreate reads the type from the arguments. onCreateView builds the views, asks
 * TopViewModel for the list and observes its LiveData to fill an ItemAdapter, then attaches a
 * callback to the sheet's BottomSheetBehavior once the dialog has been laid out. The flag
 * currentState records whether the header is in its expanded form; it is saved across recreation
 * so the header can be set instantly instead of animated, and expandeTopView/colapseTopView
 * animate two MotionLayouts, the header's corner radii and the status bar color between the two
 * forms.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.data.dto.SearchQuery;
import com.norlavik.worldofskins.data.managers.PreferencesManager;
import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.data.viewmodel.TopViewModel;
import com.norlavik.worldofskins.ui.adapters.ItemAdapter;
import com.norlavik.worldofskins.ui.views.RecyclerViewFastScroller;
import com.norlavik.worldofskins.ui.views.photoview.GetScreenXY;
import com.norlavik.worldofskins.utils.ColorUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class TopSkinsFragment extends BottomSheetDialogFragment {

    /**
     * Duration in milliseconds shared by the MotionLayout transitions (cast to int) and the radius
     * and status-bar ValueAnimators, so all parts of the header change finish together.
     */
    private static final long ANIM_TIME = 600;

    /**
     * mType comes from the "SKIN_TYPE" argument; mColor is the tint derived from it in
     * onCreateView and reused for the empty views, loader, title background, fast scroller and
     * status bar.
     */
    private int mType, mColor;

    private RelativeLayout mTitleLayout;
    private RecyclerViewFastScroller recyclerViewFastScroller;
    private AppCompatImageButton mArrowBack;
    private RecyclerView mRecyclerView;
    private ProgressBar mLoader;
    private AppCompatImageView mEmptyImageView;
    private AppCompatTextView mEmptyTextView;

    private TopViewModel mTopViewModel;

    private ItemAdapter mAdapter;

    private MotionLayout mInnerLayout, mInnerExtraLayout;

    /**
     * True while the header is expanded (square corners, back arrow enabled, colored status bar);
     * the sheet callbacks check and flip it so each expand or collapse animation starts only once
     * per change.
     */
    private boolean currentState;

    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Title background, mutated in place: its color is set once, and its corner radii are changed
     * by the restore branch and by every animator frame.
     */
    private GradientDrawable drawable;

    /**
     * Top-corner radius used while the header is collapsed; the animators move between this value
     * and 0.
     */
    private float toRadius;

    /**
     * The type is stored under "SKIN_TYPE", the key onCreate reads, so the fragment must be
     * created through this method or given equivalent arguments.
     */
    public static TopSkinsFragment newInstance(int type) {
        TopSkinsFragment fragment = new TopSkinsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SKIN_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the expanded flag under "state" so onCreateView can restore the header without
     * replaying the animation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state", currentState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assert getArguments() != null;
        mType = getArguments().getInt("SKIN_TYPE");
        // Called in onCreate so the style is set before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ContainerMoreSkins);
        toRadius =  getResources().getDimension(R.dimen.corner_radios_top);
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
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorites_fragment, container, false);


        // Read before any header setup below, because the restore branch further down picks its
        // layout from this flag.
        if (savedInstanceState != null) {
            currentState = savedInstanceState.getBoolean("state");
        }


        // The ViewModel is scoped to this fragment; the call with the type starts the request, and
        // the list itself is read from the no-argument getTopSkins() LiveData observed at the end
        // of this method.
        mTopViewModel = new ViewModelProvider(this).get(TopViewModel.class);
        mTopViewModel.getTopSkins(mType);

        // In night mode the type color is darkened by 0.4 with ColorUtils.darken; the status bar
        // later darkens mColor by a further 0.2.
        if (PreferencesManager.getInstance().getCurrentNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            mColor = ColorUtils.darken(TypesManager.getInstance().getColorByType(mType), 0.4);
        } else {
            mColor = TypesManager.getInstance().getColorByType(mType);
        }

        TextView top_topic = view.findViewById(R.id.favorites_fragment_title);
        top_topic.setText(getString(R.string.top_skin_items) + " " + TypesManager.getInstance().getNameByType(requireContext(), mType));

        mInnerLayout = view.findViewById(R.id.motion);
        mTitleLayout = view.findViewById(R.id.favorites_toolbar);
        mInnerExtraLayout = view.findViewById(R.id.motion_extra);
        mArrowBack = view.findViewById(R.id.my_skins_arrow_back);
        mEmptyImageView = view.findViewById(R.id.search_skins_imageview);
        mEmptyTextView = view.findViewById(R.id.search_skins_textview);
        mRecyclerView = view.findViewById(R.id.recyclve_tops);
        mLoader = view.findViewById(R.id.main_loader_top_fav);
        recyclerViewFastScroller = view.findViewById(R.id.fast_scroller);

        mEmptyImageView.getDrawable().setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
        mEmptyTextView.setTextColor(mColor);

        mLoader.setVisibility(View.VISIBLE);
        mLoader.getIndeterminateDrawable().setColorFilter(mColor, PorterDuff.Mode.MULTIPLY);
        ViewCompat.setZ(mArrowBack, 1000);

        //Getting Drawable and changing color of Title background
        drawable = (GradientDrawable) mTitleLayout.getBackground();
        drawable.setColor(mColor);

        // Two columns in portrait and four in landscape.
        int columns = 2;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 4;
        }

        // After each layout pass, the fast scroller is shown only if the list starts at position 0
        // and holds more items than fit on screen. Example: 10 items with positions 0 to 5 laid
        // out gives visible = 6, and 10 > 6 shows it; 4 items all laid out gives visible = 4 and
        // hides it. For any other first position the visibility is left as it was. mAdapter must
        // already be set when this runs.
        GridLayoutManager manager = new GridLayoutManager(getContext(), columns) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                switch (this.findFirstVisibleItemPosition()) {
                    case 0:
                        int visible = findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1;
                        recyclerViewFastScroller.setVisibility((mAdapter.getItemCount() > visible ? View.VISIBLE : View.GONE));
                        break;
                    case RecyclerView.NO_POSITION: //no items are laid out
                        recyclerViewFastScroller.setVisibility(View.GONE);
                        break;
                }
            }
        };
        mRecyclerView.setLayoutManager(manager);

        recyclerViewFastScroller.setRecyclerView(mRecyclerView);
        recyclerViewFastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle, mColor);
        recyclerViewFastScroller.setActions(new RecyclerViewFastScroller.BubbleTextGetter() {
            @Override
            public String getTextToShowInBubble(int pos) {
                return String.valueOf(pos + 1);
            }

            @Override
            public void whenActionStart() {
            }

            @Override
            public void whenActionEnd() {
            }
        });


        // INVISIBLE rather than GONE keeps the empty views' space in the layout while hidden.
        hideEmpty();

        // Starts with an empty list; the LiveData observer below replaces the items when the data
        // arrives.
        mAdapter = new ItemAdapter(getActivity(), new ArrayList<>(), mType);
        mRecyclerView.setAdapter(mAdapter);

        // Waits for the first global layout, when the dialog's design_bottom_sheet container
        // exists, then removes itself so the behavior is set up and the callback added only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // Peek height is two thirds of the screen height, for example 1920 px / 1.5 = 1280
                // px.
                bottomSheetBehavior.setPeekHeight(((int) ((double) GetScreenXY.getHeight(getActivity()) / 1.5)));
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // The !currentState check stops the expand animation from restarting when
                        // STATE_EXPANDED is reported again while the header is already expanded.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED && !currentState) {
                            expandeTopView();
                            currentState = true;
                        }

                        // Swiping the sheet fully away closes the dialog itself.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // The slide offset is 1 when fully expanded, so dragging down past 0.88
                        // collapses the header once; it expands again only when the sheet reports
                        // STATE_EXPANDED.
                        if (slideOffset < 0.88 && currentState) {
                            colapseTopView();
                            currentState = false;
                        }
                    }
                });

                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // After recreation, a zero transition duration makes the MotionLayouts jump straight to
        // the saved end or start state. The eight radii are x/y pairs for top-left, top-right,
        // bottom-right and bottom-left, so the collapsed form rounds only the top corners.
        if (currentState) {//if this fragment alredy expanded
            drawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            mArrowBack.setEnabled(true);

            // Window.setStatusBarColor needs API 21 (LOLLIPOP), so older devices keep their
            // default status bar.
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
            drawable.setCornerRadii(new float[]{toRadius, toRadius, toRadius, toRadius, 0, 0, 0, 0});
            mArrowBack.setEnabled(false);
        }

        mArrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopSkinsFragment.this.dismiss();
            }
        });
        // Raised like the back arrow so the scroller draws above the grid items.
        ViewCompat.setZ(recyclerViewFastScroller, 1000);

        recyclerViewFastScroller.invalidate();

        // Tied to the view lifecycle so updates stop once the view is destroyed; a null list is
        // ignored and leaves the loader showing.
        mTopViewModel.getTopSkins().observe(getViewLifecycleOwner(), new Observer<ArrayList<SearchQuery>>() {
            @Override
            public void onChanged(ArrayList<SearchQuery> queries) {
                if (queries != null) {
                    mLoader.setVisibility(View.GONE);
                    mAdapter.setItems(queries, mType);
                }
            }
        });
        return view;
    }

    private void hideEmpty() {
        mEmptyImageView.setVisibility(View.INVISIBLE);
        mEmptyTextView.setVisibility(View.INVISIBLE);
    }

    private void showEmpty() {
        mEmptyImageView.setVisibility(View.VISIBLE);
        mEmptyTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses expandeTopView: the MotionLayouts return to their start state, the back arrow is
     * disabled, the radius grows from 0 to toRadius and the status bar fades from the darkened
     * color to transparent, all over ANIM_TIME.
     */
    private void colapseTopView() {
        mInnerLayout.setTransitionDuration((int) ANIM_TIME);
        mInnerLayout.transitionToStart();
        mInnerExtraLayout.setTransitionDuration((int) ANIM_TIME);
        mInnerExtraLayout.transitionToStart();
        mArrowBack.setEnabled(false);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, toRadius);
        valueAnimator.setDuration(ANIM_TIME).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Checked on every frame because the animation can outlive the dialog if it is
                // dismissed mid-animation.
                if (isAdded()) {//fragment can be detached
                    float r = (float) animation.getAnimatedValue();
                    drawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
                }
            }
        });
        valueAnimator.start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int from = ContextCompat.getColor(getContext(), android.R.color.transparent);
            int to = ColorUtils.darken(mColor, 0.2);
            // ArgbEvaluator blends each channel, alpha included, so the bar fades to transparent
            // rather than jumping there.
            ValueAnimator valueAnimatorColor = ValueAnimator.ofObject(new ArgbEvaluator(), to, from);
            valueAnimatorColor.setDuration(ANIM_TIME);
            valueAnimatorColor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (isAdded()) {
                        getDialog().getWindow().setStatusBarColor((int) animator.getAnimatedValue());
                    }
                }
            });
            valueAnimatorColor.start();
        }
    }

    /**
     * The MotionLayouts move to their end state, the back arrow is enabled, the top radius shrinks
     * from toRadius to 0 so the header meets the screen edge squarely, and on API 21+ the status
     * bar fades from transparent to mColor darkened by 0.2.
     */
    private void expandeTopView() {
        mInnerLayout.setTransitionDuration((int) ANIM_TIME);
        mInnerLayout.transitionToEnd();
        mInnerExtraLayout.setTransitionDuration((int) ANIM_TIME);
        mInnerExtraLayout.transitionToEnd();
        mArrowBack.setEnabled(true);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(toRadius, 0);
        valueAnimator.setDuration(ANIM_TIME).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isAdded()) {//fragment can be detached
                    float r = (float) animation.getAnimatedValue();
                    drawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
                }
            }
        });
        valueAnimator.start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int from = ContextCompat.getColor(getContext(), android.R.color.transparent);
            int to = ColorUtils.darken(mColor, 0.2);
            ValueAnimator valueAnimatorColor = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
            valueAnimatorColor.setDuration(ANIM_TIME);
            valueAnimatorColor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Same guard as the radius animator: once the fragment is detached, later
                    // frames are skipped.
                    if (isAdded()) {
                        getDialog().getWindow().setStatusBarColor((int) animator.getAnimatedValue());
                    }
                }
            });
            valueAnimatorColor.start();
        }
    }
}
