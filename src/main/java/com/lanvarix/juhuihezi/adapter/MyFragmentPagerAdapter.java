/*
 * Serves a fixed list of fragments to a view pager, one page for each list entry, in list order.
 */
package com.lanvarix.juhuihezi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> pages;

	public MyFragmentPagerAdapter(FragmentManager fragmentManager,
			List<Fragment> pages) {
		super(fragmentManager);
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Fragment getItem(int arg0) {
		return pages.get(arg0);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Position 0 gets the first title; every other position gets the second.
		return position == 0 ? "我的盒友" : "通过其他方式邀请";
	}

}
