/*
 * Offers a full-screen popup with choose-local, album, take-photo and cancel rows under an anchor
 * view, and reports the chosen row to a listener by index. The constructor inflates and binds the
 * layout, creates a focusable PopupWindow that closes on outside touches, and wires each row. show
 * and dismiss open and close that single window, and do nothing when it is already in the
 * requested state.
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

public class CoverChoosePopview {
    private PopupWindow popupWindow;
    @InjectView(R.id.choose_local) RelativeLayout chooseLocalLayout;
    @InjectView(R.id.album) RelativeLayout albumLayout;
    @InjectView(R.id.take_photo) RelativeLayout takePhotoLayout;
    @InjectView(R.id.cancel) RelativeLayout cancelLayout;

    CoverSelectListener selectListener;
    public CoverChoosePopview(Activity activity, View anchor,
                        CoverSelectListener selectListener){
        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popview = inflater.inflate(R.layout.view_cover_choose_popup, null);
        this.selectListener = selectListener;
        ButterKnife.inject(this, popview);
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        // The background drawable lets outside touches and the back key close the window on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Returns false, so no touch is intercepted and the window handles each one normally.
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

        chooseLocalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indexes run 0 for choose local, 1 for album and 2 for take photo. Album and take
                // photo are therefore 1 and 2 here but 0 and 1 in AvatarChoosePopview, so a
                // listener must use this popup's numbering.
                CoverChoosePopview.this.selectListener.select(0);
                dismiss();
            }
        });


        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoverChoosePopview.this.selectListener.select(1);
                dismiss();
            }
        });

        takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoverChoosePopview.this.selectListener.select(2);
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
     * Places the popup below anchorView with no offset.
     */
    public void show(){
        if(!popupWindow.isShowing()){
            popupWindow.showAsDropDown(anchorView,0,0);
        }
    }

    public interface CoverSelectListener{
        public void select(int index);
    }
}
