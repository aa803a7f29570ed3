/*
 * Supplies order list fragments to a view pager, with page i being fragment i.
 */
package com.cyvovo.tv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvovo.tv.ui.fragment.OrderListFragment;

import java.util.ArrayList;

/**
 * Pages are the given fragments in list order.
 */
public class OrderDateAdapter extends FragmentPagerAdapter {

	private ArrayList<OrderListFragment> fragments;

	public OrderDateAdapter(FragmentManager fm, ArrayList<OrderListFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// An empty list gives zero pages, so getItem is then never asked for a position.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
