/*
 * Second step of binding a phone number: onCreate reads the "phone" extra and starts a countdown
 * on the resend button while the user enters the SMS code. validateCode sends the phone and code
 * through HttpApi.validateSms under a loading dialog and opens ProfileEditActivity on success.
 * resendCode disables the button, restarts the countdown and asks HttpApi.modifyPhone to send a
 * fresh code. Every response path closes the loading dialog before showing its toast.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.CountdownTImerOfBtn;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

public class VerifyCodeActivity extends BaseActivity implements AppContants {

    TopActionBarView topActionBarView;

    EditText verifyCode;

    Button resendButton;

    Button doneButton;

    private String phone;

    /**
     * Created in onCreate around resendButton, so resendCode depends on onCreate having run first.
     */
    private CountdownTImerOfBtn countdownTimer;

    final void validateCode() {
        String code = verifyCode.getText().toString();

        // A blank code is caught here with a toast, before any dialog or request.
        if (AppUtil.isStringBlank(code)) {
            AppUtil.showToast(this, "请先填写验证码");

            return;
        }

        // without a phone number there is nothing to validate against
        if (AppUtil.isStringBlank(phone)) {

            return;
        }

        showLoadingDialog(R.string.validateing);
        HttpApi.validateSms(this, phone, code, new NodataJsonHttpResponseHandler() {

            @Override
            public void onLogicSuccess(String responseString, long time) {

                closeLoadingDialog();
                AppUtil.showToast(VerifyCodeActivity.this, "绑定手机成功");

                // This activity is not finished on success, so it stays on the back stack under
                // the profile editor.
                Intent intent = new Intent(VerifyCodeActivity.this, ProfileEditActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLogicFail(int statusCode, int errorCode, String errorMsg, String response) {

                closeLoadingDialog();
                AppUtil.showToast(VerifyCodeActivity.this, "请输入正确的验证码");
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s) {
                closeLoadingDialog();
                AppUtil.showToast(VerifyCodeActivity.this, "服务器响应失败");
            }

        });
    }

    final void resendCode() {
        // Disabled first so further taps are ignored until the button is enabled again.
        resendButton.setEnabled(false);
        countdownTimer.start();
        showLoadingDialog("重发验证码...");
        Log.d("juhuihezi", "重发验证码");

        // Resending calls the same modifyPhone request that VerifyPhoneActivity used to send the
        // first code, with the phone taken from the extra.
        HttpApi.modifyPhone(this, phone, new NodataJsonHttpResponseHandler() {
            @Override
            public void onLogicSuccess(String responseString, long time) {

                closeLoadingDialog();
                AppUtil.showToast(VerifyCodeActivity.this, "已成功发送验证码到你的手机");
            }

            @Override
            public void onLogicFail(int statusCode, int errorCode, String errorMsg, String response) {
                closeLoadingDialog();
                AppUtil.showToast(VerifyCodeActivity.this, "发送验证码失败");
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s) {
                closeLoadingDialog();
                AppUtil.showToast(VerifyCodeActivity.this, "发送验证码失败");
            }
        });
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_code);
        ButterKnife.inject(this);

        topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
            @Override public void onBackClicked() {

                VerifyCodeActivity.this.finish();
            }
        });

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
        }

        // The timer gets 60 * 1000L ms in total with 1000L ms ticks, which is a 60-second
        // countdown in one-second steps bound to resendButton. It starts at once because the
        // previous screen has just sent a code.
        countdownTimer = new CountdownTImerOfBtn(60 * 1000L, 1000L, resendButton);
        countdownTimer.start();

    }

}
