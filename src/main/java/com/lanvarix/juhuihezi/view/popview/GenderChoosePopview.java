/*
 * Shows a full-screen, focusable popup below an anchor view, with two gender rows and a cancel
 * row. The constructor inflates the layout, binds the rows through ButterKnife, builds the
 * PopupWindow and wires the clicks. The two gender rows report 1 or 2 to the GenderSelectListener
 * and then close the popup, while cancel only closes it. show and dismiss check isShowing first,
 * so repeated calls do nothing.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;

public class GenderChoosePopview{

	RelativeLayout manLayout;
	RelativeLayout womenLayout;
	RelativeLayout cancelLayout;
	
	private PopupWindow popupWindow;
	private View anchorView;
	GenderSelectListener listener;

	public GenderChoosePopview(Activity context, View anchor, final GenderSelectListener listener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.view_gender_choose_popup,
				null);
		this.listener = listener;
		// Binding must come before the setOnClickListener calls below, because the row fields are
		// null until it runs.
		ButterKnife.inject(this, layout);	
		
		popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
		// 背景透明
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击事件监听
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			// Returning false lets every touch continue to the window's normal handling.
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		anchorView = anchor;
		
		cancelLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		manLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This reads the listener field rather than the constructor parameter, and
				// notifies it before the popup closes.
				GenderChoosePopview.this.listener.select(1);
				dismiss();
			}
		});
		womenLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GenderChoosePopview.this.listener.select(2);
				dismiss();
			}
		});
	}

	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void show() {
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(anchorView, 0, 0);
		}
	}

	public interface GenderSelectListener {
		public void select(int gender);
	}
}
