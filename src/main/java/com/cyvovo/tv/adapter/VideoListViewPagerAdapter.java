/*
 * Pager adapter serving a fixed, caller-owned list of VideoListFragment pages. The page count is
 * the list size, and each position returns the fragment already held at that index instead of
 * creating one.
 */
package com.cyvovo.tv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvovo.tv.ui.fragment.VideoListFragment;

import java.util.ArrayList;

public class VideoListViewPagerAdapter extends FragmentPagerAdapter{

	private ArrayList<VideoListFragment> fragments;
	public VideoListViewPagerAdapter(FragmentManager fm,
			ArrayList<VideoListFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
		// A position outside the list throws IndexOutOfBoundsException.
		return fragments.get(position);
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
	
}
