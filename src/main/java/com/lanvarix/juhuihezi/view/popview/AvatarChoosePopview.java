/*
 * Offers a full-screen popup with album, take-photo and cancel rows below an anchor view, and
 * reports the choice to a listener. The constructor inflates the layout, binds the rows through
 * ButterKnife, builds the PopupWindow and wires the clicks. show and dismiss then open and close
 * that one window.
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

public class AvatarChoosePopview {
    private PopupWindow popupWindow;
    @InjectView(R.id.album) RelativeLayout albumLayout;
    @InjectView(R.id.take_photo) RelativeLayout takePhotoLayout;
    @InjectView(R.id.cancel) RelativeLayout cancelLayout;

    AvatarSelectListener selectListener;
    public AvatarChoosePopview(Activity activity, View anchor,
                        AvatarSelectListener selectListener){
        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popview = inflater.inflate(R.layout.view_avatar_choose_popup, null);
        this.selectListener = selectListener;
        ButterKnife.inject(this, popview);
        // The window fills the screen and is focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is needed because on older Android a PopupWindow only closes on an
        // outside touch or the back key when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Returning false intercepts no touches and leaves them to the window's normal handling.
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

        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 means album and 1 means take photo. The listener runs before the window
                // closes, and cancel closes it without calling the listener.
                AvatarChoosePopview.this.selectListener.select(0);
                dismiss();
            }
        });

        takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarChoosePopview.this.selectListener.select(1);
                dismiss();
            }
        });

    }

    public void dismiss(){
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    private View anchorView;
    /**
     * Opens below the anchor with no offset. A call while the window is already showing does
     * nothing, as does dismiss when it is hidden.
     */
    public void show(){
        if(!popupWindow.isShowing()){
            popupWindow.showAsDropDown(anchorView,0,0);
        }
    }

    public interface AvatarSelectListener{
        public void select(int index);
    }
}
