/*
 * A FragmentPagerAdapter over a caller-supplied list, where list order is tab order and the list
 * size is the tab count.
 */
package com.drarobex.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页三个标签页的 Fragment 适配器
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    public List fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Each element is cast to Fragment when its position is requested.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
