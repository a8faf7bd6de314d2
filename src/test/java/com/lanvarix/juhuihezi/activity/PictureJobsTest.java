/*
 * Drives the picture flows end to end under Robolectric against the backend from TestSupport. Each
 * flow writes a blue JPEG with a red rectangle and answers the gallery or camera intent the screen
 * starts. It then runs CropActivity on the intent the screen started and checks that the shown
 * bitmap, the stored bytes and the user or party field all hold only red. Tests share data only
 * through the backend's Store, always read under its monitor. Holding that monitor across a crop
 * keeps backend replies from being handled, so the order of upload and set can be checked. Native
 * graphics mode makes drawing and pixel reads real.
 */
package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.IClientUrl;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Pictures: avatar (J16), my page's cover (J23), a party's cover (J35), file calls (J85). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureJobsTest {
	/**
	 * Per-test rule through which every screen here is opened, built or followed.
	 */
	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	@BeforeClass
	public static void backend() {
		// Brings the backend up once, before any test; tests reach its store later through the
		// same call.
		TestSupport.backend();
	}

	/** A JPEG of w×h: blue, red inside left, top, right, bottom. */
	private static File picture(String path, int w, int h, int left, int top, int right, int bottom) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLUE);
		// The clip limits the second fill to the rectangle; e.g. 300x200 with 50,0,250,200 gives a
		// red 200x200 middle square between two 50-pixel blue strips.
		canvas.clipRect(left, top, right, bottom);
		canvas.drawColor(Color.RED);
		File file = new File(path);
		// Parent directories under external storage may not exist yet; the mkdirs result is not
		// checked, so a bad path fails at the stream.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// High quality keeps JPEG colour drift within the thresholds assertRed uses.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file;
	}

	/** The picture is w×h and red near its corners and in the middle. */
	private static void assertRed(Bitmap bitmap, int w, int h) {
		// Width and height are compared as one string so a failure shows both.
		assertEquals(w + "x" + h, bitmap.getWidth() + "x" + bitmap.getHeight());
		// Samples at 10%, 50% and 90% along the diagonal; for 400x300 that is (40,30), (200,150)
		// and (360,270), so any kept blue strip or shifted frame hits a sample.
		for (int[] p : new int[][] { { w / 10, h / 10 }, { w / 2, h / 2 }, { w * 9 / 10, h * 9 / 10 } }) {
			int c = bitmap.getPixel(p[0], p[1]);
			// Loose thresholds allow for JPEG drift instead of demanding pure red.
			assertTrue("red at " + p[0] + "," + p[1], Color.red(c) > 200 && Color.blue(c) < 60);
		}
	}

	/** Answers the gallery pick the screen started with a file Uri of the picture. */
	private static void pick(Activity activity, File file) {
		// getNextStartedActivity consumes the intent, so the next helper sees what the screen
		// starts after this one.
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	/** Runs the crop the screen started, confirms it, hands its result back and confirms the dialog. */
	private void crop(Activity activity, String save, int aspectX, int aspectY, int outX, int outY) {
		// The crop screen is the activity started once the pick or camera result was handled.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
		// The save path sits under external storage in juhuihezi/tmp, with a file name per job.
		assertEquals(Environment.getExternalStorageDirectory() + "/juhuihezi/tmp/" + save, intent.getStringExtra("save-path"));
		// Both ratio and output size go into one string such as "10:10 200x200"; a missing extra
		// reads as 0.
		assertEquals(aspectX + ":" + aspectY + " " + outX + "x" + outY, intent.getIntExtra("aspectX", 0) + ":"
				+ intent.getIntExtra("aspectY", 0) + " " + intent.getIntExtra("outputX", 0) + "x" + intent.getIntExtra("outputY", 0));
		// A real CropActivity runs on the same intent, so its output file is actually written.
		CropActivity crop = screens.open(CropActivity.class, intent);
		crop.findViewById(R.id.right_action_finish).performClick();
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// The result carries no data, so the screen has to read the crop from the save path it
		// chose.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		// Runs what onActivityResult posted to the main looper before the dialog is looked for.
		shadowOf(Looper.getMainLooper()).idle();
		TestSupport.confirm();
	}

	/**
	 * Turns a file URL into its Store.files key by cutting the getAvatar prefix; a URL without
	 * that prefix fails the assertion instead of being cut wrongly.
	 */
	private static String key(String url) {
		assertTrue(url, url.startsWith(IClientUrl.getAvatar("")));
		return url.substring(IClientUrl.getAvatar("").length());
	}

	private static Bitmap stored(String url) {
		Store store = TestSupport.backend().store;
		synchronized (store) {
			byte[] bytes = store.files.get(key(url));
			// Null when no bytes are stored under the key, which lets waitFor keep polling.
			return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
	}

	private static String field(Store.User user, boolean cover) {
		// The monitor makes the read see the backend's writes to the user.
		synchronized (TestSupport.backend().store) {
			return cover ? user.cover : user.avatar;
		}
	}

	/**
	 * Half a second in which the app handles no reply, so no upload is done: no URL is sent. The
	 * caller holds the backend while the crop is confirmed, so no reply can arrive before this.
	 */
	private static void notSentBeforeTheUpload(Store.User me, boolean cover) throws InterruptedException {
		Thread.sleep(500);
		assertEquals("", field(me, cover));
	}

	@Test
	public void avatarFromTheGalleryIsCroppedUploadedAndSet() throws IOException, InterruptedException {
		Store.User me = TestSupport.signIn("Ava");
		// Red covers the middle 200x200 square, so a centred square frame scaled to 200x200 holds
		// only red.
		File file = picture(Environment.getExternalStorageDirectory() + "/DCIM/ava.jpg", 300, 200, 50, 0, 250, 200);
		ProfileEditActivity profile = screens.open(ProfileEditActivity.class, new Intent());
		ImageView avatar = (ImageView) profile.findViewById(R.id.avatar);
		TestSupport.showing("profile and its avatar", () -> profile.user != null && avatar.getDrawable() != null);

		profile.findViewById(R.id.avatarBox).performClick();
		TestSupport.clickPopup(R.id.album);
		pick(profile, file);
		// While the store is held the backend cannot answer, so the avatar is shown locally before
		// any upload reply.
		synchronized (TestSupport.backend().store) {
			crop(profile, "avatar.jpg", 10, 10, 200, 200);
		}

		assertRed(((BitmapDrawable) avatar.getDrawable()).getBitmap(), 200, 200);
		notSentBeforeTheUpload(me, false);
		// Both the saved local avatar and the stored bytes must appear before the URLs are
		// compared.
		TestSupport.waitFor("avatar sent, kept and stored", () -> !UserInfo.getInstance().getAvatar(profile).isEmpty()
				&& stored(field(me, false)) != null);
		assertEquals(field(me, false), UserInfo.getInstance().getAvatar(profile));
		// An uploaded avatar key begins with the user's id and an underscore.
		assertTrue(field(me, false).startsWith(IClientUrl.getAvatar(me.id + "_")));
		assertRed(stored(field(me, false)), 200, 200);
	}

	@Test
	public void avatarConfirmedBeforeTheProfileArrivesIsUploadedAndSet() throws IOException {
		Store.User me = TestSupport.signIn("Eve");
		File file = picture(Environment.getExternalStorageDirectory() + "/DCIM/eve.jpg", 200, 200, 0, 0, 200, 200);
		// The whole flow runs while the store is held, so the profile has not arrived when the
		// crop is confirmed; the upload must still follow.
		synchronized (TestSupport.backend().store) {
			ProfileEditActivity profile = screens.open(ProfileEditActivity.class, new Intent());
			profile.findViewById(R.id.avatarBox).performClick();
			TestSupport.clickPopup(R.id.album);
			pick(profile, file);
			crop(profile, "avatar.jpg", 10, 10, 200, 200);
		}
		TestSupport.waitFor("avatar sent and stored", () -> !field(me, false).isEmpty() && stored(field(me, false)) != null);
		assertTrue(field(me, false).startsWith(IClientUrl.getAvatar(me.id + "_")));
	}

	/**
	 * Stand-in for the media scanner: for an app that targets API 19 the platform has a camera
	 * intent's file:// output scanned into MediaStore and sends the scanned Uri. This one hands back
	 * the file's own Uri, so the camera writes the file the app named.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			// True marks the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void myPageCoverFromTheCameraIsCroppedUploadedAndSet() throws IOException, InterruptedException {
		Store.User me = TestSupport.signIn("Cora");
		// Registers MediaScanner under the MediaStore authority, so scan calls from the camera
		// path reach it.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		Intent page = new Intent().putExtra("uid", me.id);
		UserPageActivity activity = screens.open(UserPageActivity.class, page);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.id_top_edit).getVisibility());

		activity.findViewById(R.id.id_top_edit).performClick();
		TestSupport.clickPopup(R.id.take_photo);
		Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes the camera photo where the app asked: 400x400, red in rows 50 to 350, so a
		// centred 4:3 frame the full width holds only red.
		picture(output.getPath(), 400, 400, 0, 50, 400, 350);
		// No data comes back; the photo is only in the EXTRA_OUTPUT file.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		synchronized (TestSupport.backend().store) {
			crop(activity, "userbg.jpg", 4, 3, 400, 300);
		}

		assertRed(((BitmapDrawable) activity.cover.getDrawable()).getBitmap(), 400, 300);
		notSentBeforeTheUpload(me, true);
		TestSupport.waitFor("cover sent and file stored", () -> !field(me, true).isEmpty() && stored(field(me, true)) != null);
		assertRed(stored(field(me, true)), 400, 300);
	}

	@Test
	public void partyCoverFromTheGalleryIsUploadedAndSentWithTheNewParty() throws IOException {
		Store.User me = TestSupport.signIn("Pat");
		// Red fills rows 50 to 250, a centred 200x200 square, which the crop scales up to 480x480.
		File file = picture(Environment.getExternalStorageDirectory() + "/DCIM/party.jpg", 200, 300, 0, 50, 200, 250);
		AddPartyActivity add = screens.open(AddPartyActivity.class, new Intent());
		TestSupport.showing("default cover", () -> add.coverImg.getDrawable() != null);

		add.findViewById(R.id.setCoverBox).performClick();
		TestSupport.clickPopup(R.id.album);
		pick(add, file);
		crop(add, "partycover.jpg", 10, 10, 480, 480);
		assertRed(((BitmapDrawable) add.coverImg.getDrawable()).getBitmap(), 480, 480);
		// A party cover key begins with "partycover_" rather than with a user id.
		TestSupport.waitFor("cover uploaded", () -> add.partyVo.getCover().startsWith(IClientUrl.getAvatar("partycover_")));

		add.partyTitleEdit.setText("Picnic");
		add.partyIntroEdit.setText("Bring a hat");
		add.findViewById(R.id.addMapBox).performClick();
		// Answers the map pick with the coordinates and place name the screen reads.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("lon", 116.4).putExtra("lat", 39.9).putExtra("loc_name", "Park"));
		add.findViewById(R.id.right_action_finish).performClick();
		TestSupport.waitFor("party created", add::isFinishing);
		Store store = TestSupport.backend().store;
		synchronized (store) {
			Store.Party party = null;
			// Keeps the last party whose creator is this user; this test creates one.
			for (Store.Party p : store.parties.values()) {
				party = p.creatorId == me.id ? p : party;
			}
			assertEquals(add.partyVo.getCover(), party.cover);
		}
		// The URL sent with the party leads to the cropped picture in the store.
		assertRed(stored(add.partyVo.getCover()), 480, 480);
	}

	/** J85: a stored file comes back through getAvatar and getSnap; an unknown key is a bare 404. */
	@Test
	public void storedFileComesBackThroughTheFileCalls() {
		byte[] bytes = { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3 };
		Store store = TestSupport.backend().store;
		synchronized (store) {
			store.files.put("f_1", bytes);
		}
		final List<Object> got = new ArrayList<Object>();
		AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, byte[] body) {
				for (Header header : headers) {
					if (header.getName().equalsIgnoreCase("Content-Type")) {
						// Records whether the body matches the stored bytes, together with the
						// content type.
						got.add(Arrays.equals(bytes, body) + " " + header.getValue());
					}
				}
			}

			@Override
			public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
				got.add(status);
			}
		};
		HttpApi.getAvatar(RuntimeEnvironment.getApplication(), "f_1", handler);
		// The query suffix makes no difference: the same bytes come back.
		HttpApi.getSnap(IClientUrl.getAvatar("f_1") + "?imageView2/1/w/60/h/60", handler);
		// f_2 was never stored, so this reply fails with 404.
		HttpApi.getSnap(IClientUrl.getAvatar("f_2"), handler);
		TestSupport.waitFor("three replies", () -> got.size() == 3);
		// Casting to Object removes the value 404 rather than index 404; replies may arrive in any
		// order, so the 404 is taken out first and the two successes compared.
		assertTrue(got.toString(), got.remove((Object) 404));
		assertEquals("[true image/jpeg, true image/jpeg]", got.toString());
	}

	/** The upload host takes only tokens it handed out; a caller without one gets none. */
	@Test
	public void uploadNeedsAnIssuedToken() throws IOException {
		File file = picture(Environment.getExternalStorageDirectory() + "/t.jpg", 10, 10, 0, 0, 10, 10);
		RequestParams params = new RequestParams();
		params.put("token", "made-up");
		params.put("key", "forged");
		params.put("file", file);
		final int[] status = { 0 };
		new AsyncHttpClient().post(IClientUrl.upload(), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int code, Header[] headers, byte[] body) {
				status[0] = code;
			}

			@Override
			public void onFailure(int code, Header[] headers, byte[] body, Throwable error) {
				status[0] = code;
			}
		});
		TestSupport.waitFor("upload reply", () -> status[0] != 0);
		// A token the host never issued is refused with 401.
		assertEquals(401, status[0]);

		// signed out: no token, so the picture is not uploaded and the caller is not told it was
		UserInfo.getInstance().resetToken(RuntimeEnvironment.getApplication());
		final boolean[] done = { false };
		// upLoad2Qiniu is called with no token stored; its callback must not run.
		AppUtil.upLoad2Qiniu(RuntimeEnvironment.getApplication(), Uri.fromFile(file), "forged", () -> done[0] = true);
		TestSupport.waitFor("failure toast", () -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(done[0]);
		synchronized (TestSupport.backend().store) {
			// Nothing is stored under the forged key.
			assertFalse(TestSupport.backend().store.files.containsKey("forged"));
		}
	}

	/** A 4:3 frame on a tall picture spans its width; dragged up, it stops at the top edge. */
	@Test
	public void cropFrameKeepsTheAspectAndStaysOnThePicture() throws IOException {
		String path = Environment.getExternalStorageDirectory() + "/tall.jpg";
		// 300x600 with red only in the top 300x225, a 4:3 band spanning the full width.
		picture(path, 300, 600, 0, 0, 300, 225);
		Intent intent = new Intent().putExtra("image-path", path).putExtra("save-path", path + ".out")
				.putExtra("aspectX", 4).putExtra("aspectY", 3).putExtra("outputX", 120).putExtra("outputY", 90);
		CropActivity crop = screens.open(CropActivity.class, intent);
		View view = crop.findViewById(R.id.crop_view);
		long t = SystemClock.uptimeMillis();
		// Drags from (100,300) to (100,-500), 800 pixels up, more than the frame can move; it
		// stops at the top edge, over the red band.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, -500, 0));
		crop.findViewById(R.id.right_action_finish).performClick();
		// The output is scaled to the requested 120x90.
		assertRed(BitmapFactory.decodeFile(path + ".out"), 120, 90);
	}
}
