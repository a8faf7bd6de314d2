/*
 * Offers a full-screen popup with phone, email and cancel rows under an anchor view, and passes
 * the chosen row to a listener. The constructor inflates and binds the layout, creates the
 * focusable PopupWindow and wires the rows. setPhoneEnable and setEmailEnable switch single rows
 * on or off, and show and dismiss open and close the one window.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvarix.juhuihezi.R;

public class ContactPopview {
    private PopupWindow popupWindow;
    @InjectView(R.id.phone_contact) RelativeLayout phoneContactLayout;
    @InjectView(R.id.email_contact) RelativeLayout emailContactLayout;
    @InjectView(R.id.cancel)  RelativeLayout cancelLayout;

    ContactSelectListener selectListener;
    public ContactPopview(Activity activity, View anchor,
                        ContactSelectListener selectListener){
        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popview = inflater.inflate(R.layout.view_contact_choose_popup, null);
        this.selectListener = selectListener;
        ButterKnife.inject(this, popview);
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        // Given a background so that an outside touch or the back key can close the window on
        // older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        anchorView = anchor;

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        phoneContactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is phone and 1 is email. The listener is called first and the window
                // closes afterwards, while cancel only closes the window.
                ContactPopview.this.selectListener.select(0);
                dismiss();
            }
        });

        emailContactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactPopview.this.selectListener.select(1);
                dismiss();
            }
        });

    }

    public void dismiss(){
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * A disabled row delivers no clicks, so its index is never reported to the listener.
     */
    public void setEmailEnable( boolean enable){
        emailContactLayout.setEnabled(enable);
    }

    public void setPhoneEnable(boolean enable){
        phoneContactLayout.setEnabled(enable);
    }

    private View anchorView;
    public void show(){
        // Drops down under the anchor with no offset, and only when the window is not already
        // showing, so repeated calls open it once.
        if(!popupWindow.isShowing()){
            popupWindow.showAsDropDown(anchorView,0,0);
        }
    }

    public interface ContactSelectListener {
        public void select(int index);
    }
}
