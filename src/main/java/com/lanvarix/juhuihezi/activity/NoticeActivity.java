/*
 * Shows three notice lists, personal, system and party, as pages of a ViewPager with a
 * TabPageIndicator, and opens on the page that matches the msg_type extra. Each page is a
 * NoticeFragment made by newInstance with a MsgType value. ManageAdapter returns the activity's
 * three fragment fields by position and reassigns them in instantiateItem, so the fields follow
 * the fragments the pager actually shows. The action bar's right action and finish-edit action
 * both call clear on the current page's fragment, and back finishes the activity.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.viewpagerindicator.TabPageIndicator;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.push.MsgType;
import com.lanvarix.juhuihezi.fragment.NoticeFragment;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class NoticeActivity extends BaseFragmentActivity implements AppContants {

    @InjectView(R.id.top_action_bar)
    TopActionBarView topActionBarView;
    
    @InjectView(R.id.vp)
    ViewPager viewPager;
    
    @InjectView(R.id.tab_pageindicator)
    TabPageIndicator tabPageIndicator;

    NoticeFragment personalFragment;
    NoticeFragment systemFragment;
    NoticeFragment partyFragment;
    
    ManageAdapter pagerAdapter ;

    /**
     * Starts at 1 and keeps that value only when the intent has no extras. With extras but no
     * msg_type key, it becomes 0.
     */
    private int msgType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.inject(this);
        
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	msgType = bundle.getInt("msg_type", 0);
        }
        topActionBarView.setTopviewListener(new TopActionBarView.ActionbarViewListener() {

            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
            	// getItem returns the field that instantiateItem keeps current, so clear reaches
            	// the fragment on screen.
            	pagerAdapter.getItem(viewPager.getCurrentItem()).clear();
            }

            @Override
            public void onFinishEditClicked() {
            	pagerAdapter.getItem(viewPager.getCurrentItem()).clear();
            }
        });
        
        // Each fragment is created once and held by the activity, and the adapter hands back these
        // same instances; after a recreation instantiateItem puts the restored ones in their place.
        personalFragment = NoticeFragment.newInstance(MsgType.PERSONAL.value());
        systemFragment = NoticeFragment.newInstance(MsgType.SYSTEM.value());
        partyFragment = NoticeFragment.newInstance(MsgType.PARTY.value());
        
        pagerAdapter = new ManageAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabPageIndicator.setViewPager(viewPager);
        // When msgType matches none of the three values, setCurrentItem is never called and the
        // pager stays on its first page.
        if (this.msgType == MsgType.PERSONAL.value()) {
        	viewPager.setCurrentItem(0);
        } else if (this.msgType == MsgType.SYSTEM.value()) {
        	viewPager.setCurrentItem(1);
        } else if (this.msgType == MsgType.PARTY.value()) {
        	viewPager.setCurrentItem(2);
        }
	}

	/**
	 * Positions 0, 1 and 2 map to personal, system and party alike in getPageTitle, getItem and
	 * instantiateItem. Any other position falls through to party.
	 */
	class ManageAdapter extends FragmentPagerAdapter {
		
		private NoticeActivity activity;
		public ManageAdapter(NoticeActivity activity, FragmentManager fm) {
			super(fm);
			this.activity = activity;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The titles are personal messages, system messages and party messages, in the same
			// order as the fragments.
			return position == 0 ? "个人消息" : ( position == 1 ?  "系统消息" : "聚会消息");
		}

		@Override
		public int getCount() {
			// Fixed at three, matching the three fragment fields.
			return 3;
		}

		@Override
		public NoticeFragment getItem(int position) {
			
			// FragmentPagerAdapter asks for an item only when its FragmentManager holds no
			// fragment for that position yet.
			return position == 0 ? activity.personalFragment : (position == 1 ? 
				activity.systemFragment : activity.partyFragment);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A recreated screen's pager shows the fragments the system restored, not those made in
			// onCreate, so the activity takes the ones the pager shows.
			NoticeFragment fragment = (NoticeFragment) super.instantiateItem(container, position);
			// Any position other than 0 or 1 is stored as the party fragment.
			if (position == 0) {
				activity.personalFragment = fragment;
			} else if (position == 1) {
				activity.systemFragment = fragment;
			} else {
				activity.partyFragment = fragment;
			}
			return fragment;
		}

	}

}
