/*
 * Crop screen. onCreate reads the target path and output size from the intent, decodes the source
 * image at a reduced size and hands it to CropView with the requested aspect ratio. The action
 * bar's finish-edit button calls save, which asks CropView for the scaled crop and writes it. If
 * decoding fails, the screen closes at once after a toast.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.CropView;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪。Extras: "image-path", "save-path", "aspectX", "aspectY", "outputX", "outputY".
 * Done writes the framed part, scaled to outputX×outputY, as JPEG to save-path and returns
 * RESULT_OK; back returns RESULT_CANCELED.
 */
public class CropActivity extends BaseActivity {

	/** larger pictures are decoded at a reduced size */
	private static final int MAX_SIDE = 1600;

	private CropView cropView;
	private String savePath;
	private int outputX;
	private int outputY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);

		Intent intent = getIntent();
		savePath = intent.getStringExtra("save-path");
		outputX = intent.getIntExtra("outputX", 0);
		outputY = intent.getIntExtra("outputY", 0);

		Bitmap bitmap = decode(intent.getStringExtra("image-path"));
		if (bitmap == null) {
			AppUtil.showToast(this, "读取图片失败");
			finish();
			return;
		}
		cropView = (CropView) findViewById(R.id.crop_view);
		// The aspect ratio defaults to 1:1 when the caller gives none.
		cropView.setImage(bitmap, intent.getIntExtra("aspectX", 1), intent.getIntExtra("aspectY", 1));

		TopActionBarView topActionBarView = (TopActionBarView) findViewById(R.id.actionbar);
		topActionBarView.switchRightAction(false);
		topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				finish();
			}

			@Override
			public void onFinishEditClicked() {
				save();
			}
		});
	}

	private Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the bounds into outWidth and outHeight, without allocating
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles the sample size until both sides fit MAX_SIDE; e.g. 4000x3000 gives 2 (2000 is
		// still too wide), then 4 (1000x750), so the bitmap is decoded at 1000x750.
		while (options.outWidth / options.inSampleSize > MAX_SIDE
				|| options.outHeight / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private void save() {
		File file = new File(savePath);
		// Creates the parent directory in case it does not exist yet, before the file is opened
		// for writing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			cropView.getCroppedBitmap(outputX, outputY).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Log.e("juhuihezi", "保存裁剪图片失败", e);
			AppUtil.showToast(this, "保存图片失败");
			return;
		}
		setResult(RESULT_OK);
		finish();
	}
}
