/*
 * Shows a full-window popup that previews a Weibo share and posts it when the send area is tapped.
 * The constructor inflates the layout, binds coverImage, contentText and sendLayout through
 * ButterKnife, and fills them from the ShareVo according to its type. It then reads the stored
 * access token and creates a StatusesAPI only if that token is valid. The send click checks the
 * text length and the API, then posts either an image URL or a local file, reports through the
 * caller's RequestListener and dismisses. show and dismiss act only when the popup's state would
 * change.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.squareup.picasso.Picasso;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.social.AccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.ShareVo;
import com.lanvarix.juhuihezi.util.social.weibo.RequestListener;
import com.lanvarix.juhuihezi.util.social.weibo.StatusesAPI;

public class ShareToWeiboPopview {
    Context context;
    private PopupWindow popupWindow;
    ImageView coverImage;
    TextView contentText;
    RelativeLayout sendLayout;
    /**
     * Null when the token read at construction was not valid; the send click checks for that case.
     */
    StatusesAPI statusesAPI;
    private View anchorView;
    private ShareVo shareVo;


    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public ShareVo getShareVo() {
        return shareVo;
    }

    /**
     * Only the field changes: the preview is not refreshed, and the send click keeps using the
     * ShareVo passed to the constructor, because that final parameter shadows this field inside
     * the listener.
     */
    public void setShareVo(ShareVo shareVo) {
        this.shareVo = shareVo;
    }

    public void show() {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
    }

    public ShareToWeiboPopview(final Activity context, View anchorView, final RequestListener requestListener, final ShareVo shareVo) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View shareToWeiboView = layoutInflater.inflate(R.layout.sharetoweibo_popup, null);
        this.context = context;
        this.shareVo = shareVo;
        ButterKnife.inject(this, shareToWeiboView);
        // Both sizes are MATCH_PARENT, so the popup covers the window, and focusable is true.
        popupWindow = new PopupWindow(shareToWeiboView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 点击空白处时，隐藏掉pop窗口
        popupWindow.setOutsideTouchable(true);
        // 设置一个透明的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        this.anchorView = anchorView;
        // Type 0 uses the share_to_weibo string as its text. Type 1 builds the text from content
        // and link url and shows the icon drawable when url is empty. Any other type keeps the
        // layout's defaults.
        if (shareVo.getType() == 0) {
            Picasso.with(this.context).load(shareVo.getUrl()).into(coverImage);
            contentText.setText(context.getString(R.string.share_to_weibo));
            coverImage.setImageResource(R.drawable.tuzhi);
        } else if (shareVo.getType() == 1) {
            if (!TextUtils.isEmpty(shareVo.getUrl())) {
                Picasso.with(this.context).load(shareVo.getUrl()).into(coverImage);
            } else {
                coverImage.setImageResource(R.drawable.icon);
            }
            // For content "Hi" and link "x" the text is "Hi", two spaces, the literal separator,
            // then "x"; the whole string counts toward the 140-character check on send.
            contentText.setText(shareVo.getContent() + "  邀请地址—>" + shareVo.getLinkUrl());

        }
        //得到 Accesstoken
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(this.context);
        if (accessToken.isSessionValid()) {
            statusesAPI = new StatusesAPI(this.context, accessToken);
        }

        sendLayout.setOnClickListener(new View.OnClickListener() {//要上传微博的内容
            @Override
            public void onClick(View v) {
                // The posted text is whatever the view shows now, trimmed. String.length() counts
                // UTF-16 units, so 141 of them only shows a toast and leaves the popup open.
                String text = contentText.getText().toString().trim();
                if (text.length() > 140) {
                    AppUtil.showToast(ShareToWeiboPopview.this.context, "微博文本 超过140字了");

                } else if (statusesAPI == null) {
                    // No valid token when the popup opened: reported as a failed request.
                    requestListener.onError(new WeiboException(ShareToWeiboPopview.this.context.getString(R.string.auth_error)));
                    dismiss();
                } else {
                    // A non-empty url is posted as an image URL. Otherwise the image is read from
                    // juhuihezi/tmp/weiboShare.jpg under external storage.
                    if (!TextUtils.isEmpty(shareVo.getUrl())) {
                        statusesAPI.uploadUrlText(text, shareVo.getUrl(), "", "", "", requestListener);
                        dismiss();
                    } else {

                        statusesAPI.upload(text, Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/weiboShare.jpg", "", "", requestListener);
                        dismiss();
                    }
                }
            }
        });

    }
}
