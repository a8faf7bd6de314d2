/*
 * Screen for setting the box account name. onCreate loads the layout, injects the views, and
 * prefills the input with the "uid" extra, which it keeps as the current value. saveUsername,
 * bound to the done button, checks the input and sends it to the server through
 * HttpApi.modifyUsername. It reports the outcome by toast and closes the screen on success.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.res.Status;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

public class UsernameActivity extends Activity implements AppContants {

    TopActionBarView topActionBarView;

    EditText usernameBox;

    Button doneButton;

    /**
     * Holds the value passed in as the "uid" extra and stays null when the intent has no extras;
     * in that case any non-blank input counts as changed.
     */
    private String username = null;

    final void saveUsername() {

        String newUsername = usernameBox.getText().toString();
        if (!AppUtil.isStringBlank(newUsername)) {

            // Input equal to the current value is rejected here with a toast, so no request is
            // sent.
            if (newUsername.equals(username)) {
                AppUtil.showToast(this, "盒子帐号未做修改");
            } else {

                HttpApi.modifyUsername(this, newUsername, new NodataJsonHttpResponseHandler() {
                    @Override
                    public void onLogicSuccess(String responseString, long time) {

                        AppUtil.showToast(UsernameActivity.this, "绑定盒子帐号成功");
                        UsernameActivity.this.finish();
                    }

                    @Override
                    public void onLogicFail(int statusCode, int errorCode, String errorMsg, String response) {
                        Log.d("juhuihezi", errorMsg + errorCode);
                        // A bad-request status gets its own toast saying the account already
                        // exists, and every other logical failure shows the generic bind-failed
                        // toast.
                        if (statusCode == Status.BAD_REQUEST.getValue()) {
                            AppUtil.showToast(UsernameActivity.this, "该帐号已存在");
                        } else {
                            AppUtil.showToast(UsernameActivity.this, "绑定盒子帐号失败");
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, Throwable throwable, String s) {
                        Log.d("juhuihezi", s);
                        AppUtil.showToast(UsernameActivity.this, "绑定盒子帐号失败");
                    }
                });
            }

        } else {
            AppUtil.showToast(this, "请输入合法的帐号");
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.username);

        // Must follow setContentView, because injection looks the views up in the loaded layout
        // and throws if a required one is missing.
        ButterKnife.inject(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {

            username = bundle.getString("uid");
            usernameBox.setText(username);
        }
        topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
            @Override public void onBackClicked() {

                UsernameActivity.this.finish();
            }
        });
    }
}
