/*
 * Shows images through Picasso in an ImageView, with bundled default pictures as the fallback: a
 * cover for plain images and an avatar for rounded ones. Rounded loading applies
 * RoundedTransformation with the fixed RADIUS, and every Picasso call uses the context given at
 * construction.
 */
package com.lanvarix.juhuihezi.util;

import android.content.Context;
import android.widget.ImageView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.util.img.RoundedTransformation;
import com.squareup.picasso.Picasso;

/**
 * 用 Picasso 加载图片；地址为空或加载失败时显示默认图
 */
public class ImageViewHelper {

	private static final int RADIUS = 10;

	private Context context;

	public ImageViewHelper(Context context) {
		this.context = context;
	}

	public void dispalyImage(String url, ImageView imageView) {
		// A blank URL (null or only whitespace) skips Picasso entirely. The error drawable covers
		// only URLs that are given but fail to load.
		if (StringUtil.isBlank(url)) {
			imageView.setImageResource(R.drawable.default_cover);
			return;
		}
		Picasso.with(context).load(url).error(R.drawable.default_cover).into(imageView);
	}

	/**
	 * 圆角显示，用于头像等
	 */
	public void dispalyImageRadius(String url, ImageView imageView) {
		if (StringUtil.isBlank(url)) {
			// The blank case still goes through Picasso, so the default avatar gets the same
			// rounding as a loaded one.
			displayLocalImageRadius(R.drawable.default_avatar, imageView);
			return;
		}
		Picasso.with(context).load(url).transform(new RoundedTransformation(RADIUS, 0)).error(R.drawable.default_avatar)
				.into(imageView);
	}

	public void displayLocalImageRadius(int resId, ImageView imageView) {
		Picasso.with(context).load(resId).transform(new RoundedTransformation(RADIUS, 0)).into(imageView);
	}
}
