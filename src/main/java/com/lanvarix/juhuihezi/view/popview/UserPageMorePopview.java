/*
 * Shows a drop-down menu with two actions below an anchor view and reports the choice as a
 * position number. The constructor inflates the layout, binds both buttons and wires them to one
 * shared click listener. A tap forwards 0 or 1 to the optional PopItemListener and then dismisses
 * the menu.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;

public class UserPageMorePopview {

    private PopupWindow popupWindow;
    View removeContactButton;
    View modifyDisplaynameButton;

    private View anchorView;
    /**
     * May be null; a tap then only dismisses.
     */
    PopItemListener popItemListener;

    public void setPopItemListener(PopItemListener popItemListener) {
        this.popItemListener = popItemListener;
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show() {
        if (!popupWindow.isShowing()) {
            // The x offset moves the popup 100 pixels left of the anchor's left edge, with no
            // vertical shift.
            popupWindow.showAsDropDown(anchorView, -100, 0);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 0 means modify display name and 1 means remove contact, so callers of select must
            // use that mapping. Any other id does nothing.
            switch (v.getId()) {
                case R.id.btnModifyDisplayname:
                    if (popItemListener != null) {
                        popItemListener.select(0);
                    }
                    dismiss();
                    break;
                case R.id.btnRemoveContact:
                    if (popItemListener != null) {
                        popItemListener.select(1);
                    }
                    dismiss();
                    break;
            }
        }
    };

    public UserPageMorePopview(Activity context, View anchorView) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.usersetting_popup, null);

        ButterKnife.inject(this, view);
        this.anchorView = anchorView;
        // Full width but only as tall as its content; focusable is true.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 点击空白处时，隐藏掉pop窗口
        popupWindow.setOutsideTouchable(true);
        // 设置一个透明的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Both buttons share clickListener, which tells them apart by view id.
        removeContactButton.setOnClickListener(clickListener);
        modifyDisplaynameButton.setOnClickListener(clickListener);
    }

    public interface PopItemListener {
        void select(int position);
    }
}
