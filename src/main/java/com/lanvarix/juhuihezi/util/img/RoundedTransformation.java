/*
 * Picasso transformation that redraws a bitmap as a rounded rectangle with corner radius radius,
 * inset by margin pixels on every side; key encodes both values so Picasso caches each combination
 * separately.
 */
package com.lanvarix.juhuihezi.util.img;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {

    private final int radius;
    private final int margin;

    public RoundedTransformation(final int radius, final int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public String key() {
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }

    @Override
    public Bitmap transform(final Bitmap source) {

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The CLAMP shader paints the source's own pixels inside the shape, so the rounded rect
        // shows the image; areas outside it stay transparent in the ARGB_8888 output.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        final Bitmap output = Bitmap.createBitmap(source.getWidth(), source
                .getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        // A 100×100 source with margin 5 is drawn over 5..95 on both axes, while the output keeps
        // its full size.
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source
                .getHeight() - margin), radius, radius, paint);

        // Picasso expects the input to be recycled when a different bitmap is returned.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

}
