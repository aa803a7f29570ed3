/*
 * Feeds the seller cart fragments to a view pager by index, keeping the caller's list itself
 * rather than a copy.
 */
package com.cyvovo.tv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvovo.tv.ui.fragment.CartDetailListFragment;

import java.util.ArrayList;

/**
 * Pages are the given fragments in list order.
 */
public class CartSellerViewPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<CartDetailListFragment> fragments;

	public CartSellerViewPagerAdapter(FragmentManager fm, ArrayList<CartDetailListFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// A position at or past the list's size throws IndexOutOfBoundsException, so the list must
		// not shrink while the pager shows it.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
