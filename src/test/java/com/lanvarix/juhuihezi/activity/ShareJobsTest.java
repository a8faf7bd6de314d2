/*
 * Robolectric tests of the share popup that the Me tab opens on MainActivity, one test per share
 * target. openShare signs in, opens the tab and taps share. Each test then taps a target and waits
 * for its outcome: a WeChat request recorded by WXAPIFactory.getLastReq, a toast, or a preview
 * popup that replaces the share popup. The Weibo and QQ token keepers are cleared or pre-filled to
 * choose between signing in first and using a kept token. Native graphics mode gives Bitmap real
 * pixels and real compression, which the thumbnail and picture tests measure.
 */
package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.util.social.AccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.QQAccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.ShareVo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Random;
import java.util.function.IntSupplier;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J74-J80: the Me tab's share entry and the targets of MainActivity's share popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobsTest {
	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/**
	 * Set by openShare; tests read the share popup and the app's strings through it.
	 */
	MainActivity main;

	@BeforeClass
	public static void backend() {
		TestSupport.backend();
	}

	/** A signed-in user taps "share" on the Me tab: the share popup's view. */
	private View openShare() {
		TestSupport.signIn("Sharer");
		main = screens.open(MainActivity.class, null);
		main.findViewById(R.id.f_me).performClick();
		// Idling lets the Me fragment come up before its shareApp button is looked for.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.shareApp).performClick();
		return popup().getContentView();
	}

	private static PopupWindow popup() {
		// The application's shadow returns whichever popup window was created last, so a newly
		// opened popup replaces the previous answer.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps a share target and waits for the preview popup that replaces the share popup. */
	private static View preview(View target) {
		// The preview is detected when the latest popup is no longer the same object as the share
		// popup.
		final PopupWindow share = popup();
		target.performClick();
		TestSupport.waitFor("preview", () -> popup() != share);
		return popup().getContentView();
	}

	private static void toast(final String prefix) {
		try {
			// String.valueOf turns a missing toast into the text "null", so the wait keeps polling
			// instead of failing on null.
			TestSupport.waitFor("toast " + prefix, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
		} catch (AssertionError e) {
			// Rethrown with the latest toast text, so a timeout shows what was actually shown.
			throw new AssertionError(e.getMessage() + ", latest: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void shareEntryOpensThePopupWithTheAppShare() {
		View view = openShare();
		assertTrue(popup().isShowing());
		ShareVo vo = main.sharePopview.getShareVo();
		assertEquals(main.getString(R.string.app_name), vo.getTitle());
		assertEquals(main.getString(R.string.test_share_content), vo.getContent());
		// Type 0 is the app share that the entry builds; qqShareWithoutTitleShowsTheFailure uses
		// type 1.
		assertEquals(0, vo.getType());
		view.findViewById(R.id.cancel_share).performClick();
		assertFalse(popup().isShowing());
	}

	@Test
	public void wechatTimelineIsSentTheLinkWithASmallThumbnail() {
		// Captured first so the wait can tell a new request from one left by an earlier test.
		final BaseReq before = WXAPIFactory.getLastReq();
		openShare().findViewById(R.id.friend_share).performClick();
		TestSupport.waitFor("WeChat request", () -> WXAPIFactory.getLastReq() != before);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastReq();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(main.getString(R.string.share_targetUrl), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		// The thumbnail must be non-empty and at most 32768 bytes, the 32 KB WeChat limit.
		assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length <= 32768);
		assertFalse(popup().isShowing());
	}

	@Test
	public void qqSignsInFirstThenShares() {
		// With no kept QQ token the tap has to sign in first; the openid kept afterwards shows
		// that the sign-in happened.
		QQAccessTokenKeeper.clear(RuntimeEnvironment.getApplication());
		openShare().findViewById(R.id.qq_share).performClick();
		toast(main.getString(R.string.success_share));
		// The expected openid is the stub.qq.openid property when it is set, and qq-openid-1
		// otherwise.
		assertEquals(System.getProperty("stub.qq.openid", "qq-openid-1"), QQAccessTokenKeeper.readAccessToken(main).getOpenId());
	}

	@Test
	public void qqShareWithoutTitleShowsTheFailure() {
		View view = openShare();
		ShareVo invite = new ShareVo();
		// Type 1 with no title; onShareClick swaps it into the open popup, so the QQ tap shares it
		// and fails with code -5 in the toast.
		invite.setType(1);
		main.onShareClick(invite);
		view.findViewById(R.id.qq_share).performClick();
		toast(main.getString(R.string.failure_share) + " code:-5");
	}

	@Test
	public void qzonePreviewThenSend() {
		// The Qzone target does not send at once; it first opens a preview with a fixed title and
		// content.
		View preview = preview(openShare().findViewById(R.id.qqzone_share));
		assertEquals("分享到QQ空间", text(preview, R.id.title));
		assertEquals(main.getString(R.string.share_to_qqzone), text(preview, R.id.content));
		preview.findViewById(R.id.send).performClick();
		toast("分享成功");
		assertFalse(popup().isShowing());
	}

	@Test
	public void tencentWeiboSignsInThenPosts() {
		QQAccessTokenKeeper.clear(RuntimeEnvironment.getApplication());
		View share = openShare();
		// first with the QQ sign-in, then with the kept token
		for (int i = 1; i <= 2; i++) {
			View preview = preview(share.findViewById(R.id.tencent_weibo_share));
			assertEquals("分享到腾讯微博", text(preview, R.id.title));
			preview.findViewById(R.id.send).performClick();
			// Copied into a final local for the lambda; the toast count must equal the loop index,
			// so each round waits for exactly one new toast.
			final int posts = i;
			TestSupport.waitFor("post " + i, () -> ShadowToast.shownToastCount() == posts);
			assertEquals(main.getString(R.string.success_share), ShadowToast.getTextOfLatestToast());
			assertFalse(popup().isShowing());
		}
	}

	@Test
	public void sinaWeiboAuthorizesRefusesLongTextAndUploads() {
		AccessTokenKeeper.clear(RuntimeEnvironment.getApplication());
		View preview = preview(openShare().findViewById(R.id.weibo_share));
		// The token is already valid once the preview shows, so authorizing comes before the
		// preview.
		assertTrue(AccessTokenKeeper.readAccessToken(main).isSessionValid());
		assertEquals(main.getString(R.string.share_to_weibo), text(preview, R.id.content));
		TextView content = preview.findViewById(R.id.content);
		// 141 characters are one over the limit: the send is refused with a toast and the preview
		// stays open.
		content.setText("聚".repeat(141));
		preview.findViewById(R.id.send).performClick();
		// The refusal needs no backend, so idling the main looper is enough before reading the
		// toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("微博文本 超过140字了", ShadowToast.getTextOfLatestToast());
		assertTrue(popup().isShowing());
		// 140 characters with a leading space and a trailing newline are accepted, so the limit
		// counts the text without that surrounding whitespace.
		content.setText(" " + "聚".repeat(140) + "\n");
		preview.findViewById(R.id.send).performClick();
		toast(main.getString(R.string.success_share));
		assertFalse(popup().isShowing());
	}

	@Test
	public void sinaWeiboUploadWithoutItsPictureShowsTheFailure() {
		// A pre-written token skips authorization, so the preview opens straight away.
		AccessTokenKeeper.writeAccessToken(RuntimeEnvironment.getApplication(), new Oauth2AccessToken("wb-1001-abc", "3600"));
		View preview = preview(openShare().findViewById(R.id.weibo_share));
		// The picture file exists once the preview is open, since the delete must succeed;
		// removing it leaves the upload without its picture.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "juhuihezi/tmp/weiboShare.jpg").delete());
		preview.findViewById(R.id.send).performClick();
		toast(main.getString(R.string.failure_share) + " : ");
	}

	@Test
	public void moreStartsTheChooserWithTextAndImage() {
		openShare().findViewById(R.id.more_share).performClick();
		// More shares through the system chooser, which wraps an ACTION_SEND intent carrying the
		// text and an image file.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(main.getString(R.string.comanda_goods, main.getString(R.string.app_name)), send.getStringExtra(Intent.EXTRA_TEXT));
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The image Uri must point to an existing, non-empty file.
		assertTrue(new File(image.getPath()).length() > 0);
	}

	/**
	 * A picture from the web is squeezed under WeChat's 32 KB by lowering the JPEG quality, one that
	 * no quality squeezes enough by halving it as well; a picture that is not there gives way to the
	 * icon.
	 */
	@Test
	public void wechatThumbnailOfALargePictureIsSqueezedUnder32KB() {
		// A fixed seed keeps the noise pictures, and so their PNG sizes, the same on every run.
		final Random random = new Random(7);
		View view = openShare();
		// A 300 by 300 picture of random opaque colours hardly compresses as PNG, so its thumbnail
		// has to be squeezed to fit.
		assertTrue(wechatThumbnail(view, picture(300, () -> 0xFF000000 | random.nextInt(0x1000000))) <= 32768);
		assertTrue(wechatThumbnail(view, picture(1000, () -> random.nextBoolean() ? 0xFFFFFFFF : 0xFF000000)) <= 32768);
		// Nothing is served at this address, so the icon is sent instead and the thumbnail is
		// still non-empty.
		assertTrue(wechatThumbnail(view, "http://127.0.0.1:" + TestSupport.backend().port() + "/files/share-test-missing.png") > 0);
	}

	/** A square PNG picture of the given pixels, served by the backend stand-in: its address. */
	private static String picture(int side, IntSupplier pixel) {
		// There are side squared pixels, one million for side 1000, each taken from the supplier
		// in order.
		int[] pixels = new int[side * side];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = pixel.getAsInt();
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless, so quality 100 does not shrink it; the file is as large as the noise
		// makes it.
		Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] bytes = png.toByteArray();
		BackendServer server = TestSupport.backend();
		// Each size gets its own route, so the 300 and 1000 pictures can be served side by side.
		server.route("GET", "files/share-test/picture" + side + ".png", request -> new BackendServer.Raw("image/png", bytes));
		return "http://127.0.0.1:" + server.port() + "/files/share-test/picture" + side + ".png";
	}

	/** Shares a picture from the web to the WeChat timeline: the length of the thumbnail sent. */
	private int wechatThumbnail(View view, String url) {
		// A ShareVo carrying only a URL; onShareClick installs it in the open popup, so the next
		// WeChat tap shares that picture.
		ShareVo vo = new ShareVo();
		vo.setUrl(url);
		main.onShareClick(vo);
		final BaseReq before = WXAPIFactory.getLastReq();
		view.findViewById(R.id.friend_share).performClick();
		TestSupport.waitFor("WeChat request", () -> WXAPIFactory.getLastReq() != before);
		return ((SendMessageToWX.Req) WXAPIFactory.getLastReq()).message.thumbData.length;
	}
}
