/*
 * Shows a full-width menu below an anchor, where the visible items depend on a numeric user level.
 * The constructor inflates and binds four buttons, applies level 0, builds the PopupWindow and
 * attaches one shared click listener to every button. A tap becomes an action code for the
 * optional PopItemListener, and then the popup closes. Callers change the visible items through
 * setUserLevel and register the listener with setPopItemListener before taps are expected.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;

public class PartyDetailMorePopview {
	
	View modifyPartyButton;
	View finishPartyButton;
	View cancelPartyButton;
	View partyStatusButton;
	
	private PopupWindow popupWindow;
	private View anchorView;
	private int userLevel;
	
	PopItemListener listener;
	
	/**
	 * Maps button ids to action codes: status 0, modify 1, finish 2, cancel 3. With no listener
	 * set, a tap still closes the popup. This field is initialized before the constructor body
	 * runs, so it is ready when the buttons are wired.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.btnPartyStatus:
					if(null != listener)
						listener.select(0);
					dismiss();
					break;
				case R.id.btnModifyParty:
					if(null != listener)
						listener.select(1);
					dismiss();
					break;
				case R.id.btnFinishParty:
					if(null != listener)
						listener.select(2);
					dismiss();
					break;
				case R.id.btnCancelParty:
					if(null != listener)
						listener.select(3);
					dismiss();
					break;
			}
		}
	};

	public PartyDetailMorePopview(Activity context, View anchor) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.view_party_more_popup,
				null);
		ButterKnife.inject(this, layout);	
		// This must follow binding because setUserLevel changes the bound buttons. Level 0 starts
		// with only the status button visible.
		setUserLevel(0);
		
		anchorView = anchor;
		
		// The height wraps the menu content instead of filling the screen as the other popups do.
		popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);  
		// 背景透明
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击事件监听
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		
		finishPartyButton.setOnClickListener(clickListener);
		cancelPartyButton.setOnClickListener(clickListener);
		partyStatusButton.setOnClickListener(clickListener);
		modifyPartyButton.setOnClickListener(clickListener);
	}

	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setPopItemListener(PopItemListener listener) {
		this.listener = listener;
	}
	
	// 根据用户等级显示可用的菜单项
	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
		// Levels 0 and 4 show only status, level 1 shows all four, level 3 shows status and
		// finish, and level 2 hides all. Any other value is stored but leaves visibility
		// unchanged.
		if(userLevel == 2){
			partyStatusButton.setVisibility(View.GONE);
			finishPartyButton.setVisibility(View.GONE);
			cancelPartyButton.setVisibility(View.GONE);
			modifyPartyButton.setVisibility(View.GONE);
		}else if(userLevel == 0){
			partyStatusButton.setVisibility(View.VISIBLE);
			finishPartyButton.setVisibility(View.GONE);
			cancelPartyButton.setVisibility(View.GONE);
			modifyPartyButton.setVisibility(View.GONE);
		}else if(userLevel == 1){
			partyStatusButton.setVisibility(View.VISIBLE);
			finishPartyButton.setVisibility(View.VISIBLE);
			cancelPartyButton.setVisibility(View.VISIBLE);
			modifyPartyButton.setVisibility(View.VISIBLE);
		}else if(userLevel == 3){
			partyStatusButton.setVisibility(View.VISIBLE);
			finishPartyButton.setVisibility(View.VISIBLE);
			cancelPartyButton.setVisibility(View.GONE);
			modifyPartyButton.setVisibility(View.GONE);
		}else if(userLevel == 4){
			partyStatusButton.setVisibility(View.VISIBLE);
			finishPartyButton.setVisibility(View.GONE);
			cancelPartyButton.setVisibility(View.GONE);
			modifyPartyButton.setVisibility(View.GONE);
		}
	}

	public void show() {
		if (!popupWindow.isShowing()) {
			// The negative x offset shifts the menu 100 pixels left of the anchor's left edge.
			popupWindow.showAsDropDown(anchorView, -100, 0);
		}
	}

	public interface PopItemListener {
		public void select(int action);
	}
}
