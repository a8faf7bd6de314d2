/*
 * Decodes an image file without any sampling, so the whole image is held in memory.
 */
package com.lanvarix.juhuihezi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

	/**
	 * 按原尺寸读取图片文件；文件不存在或无法解码时抛出 IOException
	 */
	public static Bitmap getOriginBitMap(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("cannot decode " + path);
			}
			return bitmap;
		} finally {
			// finally closes the stream both after the return and after the throw on a decode
			// failure.
			in.close();
		}
	}
}
