/*
 * Supplies a fixed number of tabs, each an ItemsSkinsFragment for the type that
 * TypesManager.positionToPager returns for its position, and titles each tab with that type's
 * name.
 */
package com.norlavik.worldofskins.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.ui.fragments.ItemsSkinsFragment;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private int mFragments;

    public ViewPagerAdapter(FragmentManager fragmentManager, int fragments) {
        // Only the visible fragment is resumed, and the others are held at STARTED.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built whenever the pager asks for one, and FragmentStatePagerAdapter
        // saves and restores the state of pages it removes.
        return ItemsSkinsFragment.newInstance(TypesManager.getInstance().positionToPager(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int currentPos = TypesManager.getInstance().positionToPager(position);
        String name = TypesManager.getInstance().getNameByTypeNew(currentPos);
        return name;
    }

    @Override
    public int getCount() {
        return mFragments;
    }
}
