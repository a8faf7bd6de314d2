/*
 * First step of changing the bound phone number: onCreate reads the current number from the
 * "phone" extra and shows it in the input, passed through StringUtil.handlePhoneNum.
 * sendVerifyCode, bound to the next button, rejects an unchanged or invalid number and asks for
 * confirmation in a dialog. It then calls HttpApi.modifyPhone under a loading dialog, and on
 * success opens VerifyCodeActivity with the new number as its "phone" extra. Each failure path
 * closes the loading dialog and explains the problem by toast.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.res.ErrorCode;
import com.lanvarix.juhuihezi.data.res.Status;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.StringUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

public class VerifyPhoneActivity extends BaseActivity implements AppContants {

    TopActionBarView topActionBarView;

    EditText phoneNum;

    Button nextButton;

    TextView stateText;

    /**
     * The number passed in at start, kept so sendVerifyCode can detect an unchanged entry.
     */
    private String phone;

    final void sendVerifyCode() {

        if (StringUtil.equals(phoneNum.getText().toString(), phone)) {

            AppUtil.showToast(this, "您的手机号未修改哦");
            return;
        }

        // This local shadows the field and is final so the dialog and response callbacks can
        // capture the number the user typed.
        final String phone = phoneNum.getText().toString();
        if (AppUtil.isMobileNO(phone)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定要修改手机号吗？");
            builder.setTitle("修改手机号");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The request is sent only after the user confirms; cancelling just dismisses
                    // the dialog and leaves nothing pending.
                    showLoadingDialog(R.string.requesting);
                    HttpApi.modifyPhone(VerifyPhoneActivity.this, phone, new NodataJsonHttpResponseHandler() {
                        @Override
                        public void onLogicSuccess(String responseString, long time) {

                            closeLoadingDialog();
                            AppUtil.showToast(VerifyPhoneActivity.this, "已成功发送验证码到你的手机");
                            Intent intent = new Intent(VerifyPhoneActivity.this, VerifyCodeActivity.class);
                            // The new number travels on as the "phone" extra, which
                            // VerifyCodeActivity uses both to validate and to resend.
                            intent.putExtra("phone", phone);
                            startActivity(intent);

                        }

                        @Override
                        public void onLogicFail(int statusCode, int errorCode, String errorMsg, String response) {

                            closeLoadingDialog();
                            // Under a bad-request status the error code picks the toast, either
                            // already-bound or bad parameter; any other code shows no toast and is
                            // only logged below.
                            if (statusCode == Status.BAD_REQUEST.getValue()) {
                                if (errorCode == ErrorCode.PHONE_IS_BIND.getCode()) {

                                    AppUtil.showToast(VerifyPhoneActivity.this, "该手机已绑定");
                                }
                                if (errorCode == ErrorCode.PARAM_ERROR.getCode()) {

                                    AppUtil.showToast(VerifyPhoneActivity.this, "请填写正确的手机号");
                                }


                            } else {
                                AppUtil.showToast(VerifyPhoneActivity.this, "发送验证码失败");
                            }
                            Log.e("juhuihezi","status:"+statusCode+"errorCode:"+errorCode+"errorMsg:"+errorMsg);

                        }

                        @Override
                        public void onFailure(int i, Header[] headers, Throwable throwable, String s) {
                            closeLoadingDialog();
                            AppUtil.showToast(VerifyPhoneActivity.this, "请求服务器失败");
                        }
                    });

                }

            });
            builder.create().show();

        } else {
            // Input that fails AppUtil.isMobileNO gets a toast and no dialog.
            AppUtil.showToast(this, "请填写正确的手机号");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_phone);

        ButterKnife.inject(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            if(!StringUtil.isBlank(phone)) {
                // The input shows the number after handlePhoneNum, while the field keeps the raw
                // extra for the unchanged-number check.
                phoneNum.setText(StringUtil.handlePhoneNum(phone));
            }
        }

        topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
            @Override public void onBackClicked() {

                VerifyPhoneActivity.this.finish();
            }
        });

    }


}
