/*
 * Supplies three guide fragments to a view pager, choosing them by the role given at construction;
 * only ROLE_CLIENT yields fragments.
 */
package com.lorratia.manager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.lorratia.manager.BaseFragment;
import com.lorratia.manager.client.GuideOneFragment;
import com.lorratia.manager.client.GuideThreeFragment;
import com.lorratia.manager.client.GuideTwoFragment;

public class ClientFragmentAdapter extends FragmentPagerAdapter {
	
	/**
	 * Stays 0 with the one-argument constructor, which matches no case in getItem.
	 */
	private int role;
	
	private SparseArray<BaseFragment> fragmentCache = new SparseArray<BaseFragment>();
	
	public ClientFragmentAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public ClientFragmentAdapter(FragmentManager fm, int role) {
		this(fm);
		this.role = role;
	}

	// number of pages
	@Override
	public int getCount() {
		return 3;
	}

	// pages are never destroyed
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	   
	}

	// fragment for the given page
	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment = null;
		// A new fragment is built whenever the cache holds no entry at this index; position 0
		// gives guide one, 1 gives guide two, and anything else gives guide three.
		if (fragmentCache.size() <= position) {
			switch (role) {
			case ROLE_CLIENT:
				if (position == 0) {
					fragment = new GuideOneFragment();
				} else if (position == 1) {
					fragment = new GuideTwoFragment();
				} else {
					fragment = new GuideThreeFragment();
				}
				break;

			// Other roles build nothing, so getItem returns null.
			default:
				break;
			}
		} else {
			fragment = fragmentCache.get(position);
		}
		return fragment;
	}
	
	public final static int ROLE_CLIENT = 1;
	
}
