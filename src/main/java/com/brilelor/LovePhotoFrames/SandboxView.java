/*
 * Draws one bitmap, fixed at construction, uniformly scaled by the smaller of the two size ratios
 * so it fits whole, then centred on the spare axis. The filtering paint smooths the scaled result.
 */
package com.brilelor.LovePhotoFrames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

/** Draws the bitmap it is given, scaled to fit the view and centred. A null bitmap draws nothing. */
public class SandboxView extends View {
	private final Bitmap bitmap;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null)
			return;
		// The smaller ratio makes the whole bitmap fit: a 200 by 100 bitmap in a 400 by 400 view
		// gets scale 2, is drawn at 400 by 200, and is offset 100 down.
		float scale = Math.min((float) getWidth() / bitmap.getWidth(),
				(float) getHeight() / bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// Applied after the scale, so the offsets are in view pixels.
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
				(getHeight() - bitmap.getHeight() * scale) / 2);
		canvas.drawBitmap(bitmap, matrix, paint);
	}
}
