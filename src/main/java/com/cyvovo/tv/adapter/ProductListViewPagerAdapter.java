/*
 * Supplies a FragmentPagerAdapter with a caller-built list of ProductFragment pages. getCount
 * reports the list size and getItem returns the fragment at that index, so page order is list
 * order. The list is stored by reference, not copied.
 */
package com.cyvovo.tv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvovo.tv.ui.fragment.ProductFragment;

import java.util.ArrayList;

/**
 * Pages of the product tab: one ProductFragment per category, in list order.
 */
public class ProductListViewPagerAdapter extends FragmentPagerAdapter{

	private ArrayList<ProductFragment> fragments;
	public ProductListViewPagerAdapter(FragmentManager fm,
			ArrayList<ProductFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
	
}
