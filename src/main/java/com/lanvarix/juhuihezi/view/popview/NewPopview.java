/*
 * Shows a full-screen popup of shortcut rows below an anchor view and sends each tap to another
 * screen. The constructor inflates the layout, binds the five rows through ButterKnife, builds the
 * PopupWindow and registers this object as every row's click listener. onClick then picks the
 * action from the tapped view's id. The stored Activity starts each screen, and a date passed to
 * setSelectedDate before the tap is forwarded to the new-event screen.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.activity.AddPartyActivity;
import com.lanvarix.juhuihezi.activity.CodeInviteParty;
import com.lanvarix.juhuihezi.activity.NewEventActivity;
import com.lanvarix.juhuihezi.activity.SearchActivity;
import com.lanvarix.juhuihezi.util.AppContants;

public class NewPopview implements OnClickListener,AppContants {

	LinearLayout newEventLayout;
	LinearLayout newPartyLayout;
	LinearLayout newFriendLayout;
	LinearLayout newPopLayout;
	LinearLayout findPartyLayout;

	private Activity activity;
	private PopupWindow popupWindow;
	/**
	 * Sent to the new-event screen as "event_date". It stays 0 until setSelectedDate is called.
	 */
	private long selectedDate = 0;
	private View anchorView;
	
	public NewPopview(Activity context,View anchor) {		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.view_new_popup,
				null);
		activity = context;
		
		// The rows are null until this runs, so it must come before the setOnClickListener calls.
		ButterKnife.inject(this, layout);
		anchorView = anchor;
		
		popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);  
		// 背景透明
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击事件监听
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			// Returning false passes every touch on to the window's normal handling.
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		
		newEventLayout.setOnClickListener(this);
		newPartyLayout.setOnClickListener(this);
		newFriendLayout.setOnClickListener(this);
		newPopLayout.setOnClickListener(this);
		findPartyLayout.setOnClickListener(this);
		
	}

	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Each screen is started before the popup is dismissed. An id that matches no case leaves
		// the popup open.
		switch(v.getId()){
		// The new-event row shares its id number with NewEventActivity's save box (box_newevent).
		case R.id.box_newevent:
			Intent startNewEventIntent = new Intent(activity,NewEventActivity.class);
			startNewEventIntent.putExtra("event_date", selectedDate);
			activity.startActivity(startNewEventIntent);
			dismiss();
			break;
		case R.id.new_party_layout:
			Intent startAddPartyIntent = new Intent(activity,AddPartyActivity.class);
			activity.startActivity(startAddPartyIntent);
			dismiss();
			break;
		case R.id.new_friend_layout:
			Intent startInviteFriendIntent = new Intent(activity,SearchActivity.class);
			activity.startActivity(startInviteFriendIntent);
			dismiss();
			break;
		// This row only closes the popup and starts nothing.
		case R.id.new_pop_layout:
			dismiss();
			break;
		case R.id.new_find_party_layout:
			Intent startFindPartyIntent = new Intent(activity,CodeInviteParty.class);
			activity.startActivity(startFindPartyIntent);
			dismiss();
			break;
		}
	}

	/**
	 * For example, after setSelectedDate(t), a tap on the new-event row sends t as the event_date
	 * extra. The value stays set across later shows until it is replaced.
	 */
	public void setSelectedDate(long selectedDate) {
		this.selectedDate = selectedDate;
	}

	public void show() {
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(anchorView, 0, 0);
		}
	}
}
