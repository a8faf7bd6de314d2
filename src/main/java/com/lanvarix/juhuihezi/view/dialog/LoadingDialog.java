/*
 * Shows a translucent loading dialog with no title, holding a message and three text views that
 * bounce up and down one after another. newInstance stores the message in the fragment arguments,
 * and onCreate reads it back. onCreateView inflates the layout and binds the views through
 * ButterKnife, then onActivityCreated sets the message and starts three repeating animators. The
 * animators live in fields shared with dismiss and onDismiss, which cancel them when the dialog
 * closes.
 */
package com.lanvarix.juhuihezi.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.lanvarix.juhuihezi.R;

public class LoadingDialog extends DialogFragment{
    /**
     * Stays public and empty because the framework re-creates fragments through the no-argument
     * constructor and restores only their arguments.
     */
    public LoadingDialog(){
    }


    @InjectView(R.id.loading_text) TextView loadingTextView;
    @InjectView(R.id.hangout_one) TextView hangoutOne;
    @InjectView(R.id.hangout_two) TextView hangoutTwo;
    @InjectView(R.id.hangout_three) TextView hangoutThree;

    private String loadingText;

    private ValueAnimator hangoutOneAnimator, hangoutTwoAnimator, hangoutThreeAnimator;
    /**
     * Puts the text in the arguments Bundle rather than in a field, so it survives the fragment
     * being re-created; onCreate reads it back under the same key.
     */
    public static LoadingDialog newInstance(String loadingText){
        LoadingDialog dialog = new LoadingDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE,
                        android.R.style.Theme_Translucent_NoTitleBar);
        Bundle bundle = new Bundle();
        bundle.putString("loading_text", loadingText);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // These animators repeat forever, so they must be cancelled when the dialog closes or
        // they keep running; onDismiss does the same when the dialog closes by itself.
        if(hangoutOneAnimator != null) hangoutOneAnimator.cancel();
        if(hangoutTwoAnimator != null) hangoutTwoAnimator.cancel();
        if(hangoutThreeAnimator != null) hangoutThreeAnimator.cancel();
    }

    /**
     * The back key or a touch outside closes the dialog without dismiss(), so the animators are
     * cancelled here as well.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(hangoutOneAnimator != null) hangoutOneAnimator.cancel();
        if(hangoutTwoAnimator != null) hangoutTwoAnimator.cancel();
        if(hangoutThreeAnimator != null) hangoutThreeAnimator.cancel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout's own text stays unless a non-empty message was passed in.
        if(!loadingText.equals("")) loadingTextView.setText(loadingText);
        if(hangoutOne == null ) Log.d("juhuihezi", "hangout one is null");
        // animator
        if(hangoutOneAnimator == null )
            hangoutOneAnimator = ObjectAnimator.ofFloat(hangoutOne, "translationY", -40);
        hangoutOneAnimator.setRepeatCount(ValueAnimator.INFINITE);
        hangoutOneAnimator.setRepeatMode(ValueAnimator.REVERSE);
        hangoutOneAnimator.setDuration(300);
        hangoutOneAnimator.start();

        if(hangoutTwoAnimator == null )
            hangoutTwoAnimator = ObjectAnimator.ofFloat(hangoutTwo, "translationY", -40);
        hangoutTwoAnimator.setRepeatCount(ValueAnimator.INFINITE);
        hangoutTwoAnimator.setRepeatMode(ValueAnimator.REVERSE);
        hangoutTwoAnimator.setDuration(300);
        // Start delays of 0, 100 and 200 ms stagger the three views. The second starts rising 100
        // ms after the first and the third 200 ms after it, so they bounce in a wave.
        hangoutTwoAnimator.setStartDelay(100);
        hangoutTwoAnimator.start();

        if(hangoutThreeAnimator == null )
            hangoutThreeAnimator = ObjectAnimator.ofFloat(hangoutThree, "translationY", -40);
        hangoutThreeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        hangoutThreeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        hangoutThreeAnimator.setDuration(300);
        hangoutThreeAnimator.setStartDelay(200);
        hangoutThreeAnimator.start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView and onActivityCreated, so the text is ready when the view is
        // filled in.
        loadingText = getArguments().getString("loading_text");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_loading, container, false);
        // Must come right after inflation, because onActivityCreated reads the injected fields.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
