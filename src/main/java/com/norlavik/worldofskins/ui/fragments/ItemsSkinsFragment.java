/*
 * Shows a grid of skins for one type, with a fast scroller. Types 0 and 1 take their item count
 * from TypesManager's maximum. Any other type uses the stored community count minus one and also
 * gets an add button, pull-to-refresh and live count updates from the activity-scoped
 * MainViewModel. onCreateView stores rootView and the view model before calling initRecycle, which
 * finds its views through rootView and assigns mSwipe, which is used afterwards. The view model
 * also pushes single-item updates, which refresh one cell when the type matches.
 */
package com.norlavik.worldofskins.ui.fragments;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlavik.worldofskins.MyApp;
import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.data.managers.AdShowManager;
import com.norlavik.worldofskins.data.managers.PreferencesManager;
import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.data.viewmodel.MainViewModel;
import com.norlavik.worldofskins.ui.adapters.ItemAdapter;
import com.norlavik.worldofskins.ui.views.RecyclerViewFastScroller;
import com.norlavik.worldofskins.utils.ColorUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ItemsSkinsFragment extends Fragment {

    /**
     * Kept as a field because initRecycle looks up its views through it.
     */
    private View rootView;

    private MainViewModel mSkinViewModel;
    private RecyclerView mRecycleView;
    private ItemAdapter mAdapter;
    private FloatingActionButton mFab;

    private SwipeRefreshLayout mSwipe;

    private int mType;

    /**
     * The type is stored under "type", which onCreate reads back.
     */
    public static ItemsSkinsFragment newInstance(int type){
        ItemsSkinsFragment frag = new ItemsSkinsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mType = getArguments().getInt("type");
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_items, container, false);
        this.rootView = rootView;
        // Scoped to the activity, so every fragment of that activity shares one MainViewModel and
        // its LiveData.
        mSkinViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        // Must run before mSwipe is used below, because it is assigned there.
        initRecycle();

        int color = TypesManager.getInstance().getColorByType(mType);

        mFab = rootView.findViewById(R.id.add_float_button_skins);
        if (mType == 2){
            mFab.setVisibility(View.VISIBLE);
            mFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag check stops repeated taps from stacking a second AddNewSkin.
                    // commitAllowingStateLoss lets the commit go through even after state is
                    // saved; the ad is shown only when the dialog is actually added.
                    if (getChildFragmentManager().findFragmentByTag("add_skins") == null){
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(AddNewSkin.newInstance(mType), "add_skins");
                        transaction.commitAllowingStateLoss();
                        AdShowManager.showAds(AdShowManager.STATUS.IMMEDIATELY);
                    }
                }
            });
            ViewCompat.setBackgroundTintList(mFab, ColorStateList.valueOf(color));
        }

        mSwipe.setColorSchemeColors(color);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Throttles server refreshes. After 200 ms, if the shared-preferences flag
                // "delay_of_refresh" is false, the count is requested, the flag is set and it is
                // cleared 5000 ms later. A pull inside that window just stops the spinner. On the
                // refresh path, the communitySkins observer stops the spinner when the new count
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!MyApp.getSharedPreferences().getBoolean("delay_of_refresh", false)){
                            mSkinViewModel.refreshCountHdSkin();
                            Log.e("RefreshListener", "update server");
                            MyApp.getSharedPreferences().edit().putBoolean("delay_of_refresh", true).apply();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyApp.getSharedPreferences().edit().putBoolean("delay_of_refresh", false).apply();
                                }
                            }, 5000);
                        }else {
                            mSwipe.setRefreshing(false);
                        }
                    }
                }, 200);

            }
        });

        return rootView;
    }

    private void initRecycle() {
        // The grid has 4 columns in landscape and 2 in portrait.
        int count = 0;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            count = 4;
        else count = 2;

        mRecycleView = rootView.findViewById(R.id.recycle);
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), count));
        // Types 0 and 1 size the adapter from TypesManager. Other types use the stored maximum
        // minus one, the same offset the communitySkins observer applies.
        if (mType == 0)
            mAdapter = new ItemAdapter(getActivity(), TypesManager.getInstance().getMaxOfSkinsByType(mType), 0);
        else if (mType == 1)
            mAdapter = new ItemAdapter(getActivity(), TypesManager.getInstance().getMaxOfSkinsByType(mType), 1);
        else
            mAdapter = new ItemAdapter(getActivity(), PreferencesManager.getInstance().getMaxSkins() - 1, 2);
        mRecycleView.setAdapter(mAdapter);

        mSwipe = rootView.findViewById(R.id.swipe_refresh);
        // Pull-to-refresh is enabled only for type 2.
        if (mType == 2)
            mSwipe.setEnabled(true);
        else mSwipe.setEnabled(false);


        final RecyclerViewFastScroller recyclerViewFastScroller = rootView.findViewById(R.id.fast_scroller);

        ViewCompat.setZ(recyclerViewFastScroller, 999);

        recyclerViewFastScroller.setRecyclerView(mRecycleView);
        // In night mode the scroller's color is the type color darkened by 0.2.
        if (PreferencesManager.getInstance().getCurrentNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            recyclerViewFastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle, ColorUtils.darken(TypesManager.getInstance().getColorByType(mType), 0.2));
        else
            recyclerViewFastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle, TypesManager.getInstance().getColorByType(mType));

        // This manager replaces the one set above and stays in effect. When the first visible
        // position is 0 it shows the scroller only if there are more items than are visible: 8
        // visible and 40 items shows it. An empty list (NO_POSITION) hides it.
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), count){

            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);
            }

            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                int firstPos = findFirstVisibleItemPosition();
                switch (firstPos){
                    case 0: {
                        int count = findLastVisibleItemPosition() - firstPos + 1;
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

        // Dragging sets MyApp's Picasso holder lock. On release, the lock is cleared and all items
        // are rebound, but only if the lock is still set.
        recyclerViewFastScroller.setActions(new RecyclerViewFastScroller.BubbleTextGetter() {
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

            @Override
            public String getTextToShowInBubble(int pos) {
                return null;
            }
        });

        // The pair holds an adapter position (first) and a type (second). Only the fragment whose
        // type matches refreshes that one cell, then clears the value so LiveData does not
        // redeliver it to a new observer.
        mSkinViewModel.getUpdateItem().observe(getViewLifecycleOwner(), new Observer<Pair<Integer, Integer>>() {
            @Override
            public void onChanged(Pair<Integer, Integer> data) {
                Log.e("Check update", "1");
                if (data != null) {
                    Log.e("Check update", "2");
                    if (data.second == mType){
                        Log.e("Check update", "3");
                        mAdapter.notifyItemChanged(data.first);
                        mSkinViewModel.clearUpdateItem();
                    }
                }
            }
        });

        if (mType == 2) {
            // Saves the new count and resizes the adapter to count minus one, so 120 gives 119,
            // then stops the refresh spinner.
            mSkinViewModel.getCommunitySkins().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer maxCount) {
                    if (maxCount != null && mType == 2) {
                        PreferencesManager.getInstance().setMaxSKins(maxCount);

                        mAdapter.addItems(maxCount - 1);
                        mAdapter.notifyDataSetChanged();
                        mSwipe.setRefreshing(false);
                        Log.e("Update current skins", String.valueOf(maxCount));
                    }
                }
            });
        }
    }

    private void scrollRecycleToStart(){
        mRecycleView.scrollToPosition(0);
    }

    /**
     * Resolves a theme attribute id against the activity's theme and returns its raw data value.
     */
    private int resolveColor(int color){
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(color, typedValue, true);
        return typedValue.data;
    }
}
