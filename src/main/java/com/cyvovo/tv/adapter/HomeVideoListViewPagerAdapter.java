/*
 * Hands the older home's fragments to a view pager by index, keeping the caller's list itself
 * rather than a copy.
 */
package com.cyvovo.tv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvovo.tv.base.BaseFragment;

import java.util.ArrayList;

/**
 * Pages of the older home: the given fragments in list order.
 */
public class HomeVideoListViewPagerAdapter extends FragmentPagerAdapter{

	private ArrayList<BaseFragment> fragments;
	public HomeVideoListViewPagerAdapter(FragmentManager fm,
			ArrayList<BaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
		// getCount reads the list's size on every call, so the page count follows changes to the
		// list once the pager is notified.
		return fragments.get(position);
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
	
}
