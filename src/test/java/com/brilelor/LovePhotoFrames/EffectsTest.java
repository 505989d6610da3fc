/*
 * Checks Effects against hand-computed values, comparing RGB only. One four-pixel row covers the
 * colour effects, the clamping at both ends and the alpha handling, and a single bright dot on
 * black checks that both blur passes spread it. Each test also confirms that the source bitmap is
 * left unchanged.
 */
package com.brilelor.LovePhotoFrames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Effects' rules, pixel by pixel. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
	/**
	 * The fourth pixel is half transparent, to show that effects keep alpha.
	 */
	private static final int[] PIXELS = { Color.rgb(200, 100, 50), Color.rgb(250, 250, 250),
			Color.rgb(10, 20, 30), Color.argb(0x80, 255, 255, 255) };

	private static int[] pixels(Bitmap bitmap) {
		int[] p = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(p, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return p;
	}

	private static void assertRgb(int r, int g, int b, int actual) {
		// OR-ing in full alpha makes the comparison ignore the pixel's own alpha.
		assertEquals(Color.rgb(r, g, b), actual | 0xFF000000);
	}

	@Test
	public void colourEffectsWorkOnEachChannelClampAndKeepTheInput() {
		Bitmap src = Bitmap.createBitmap(PIXELS, PIXELS.length, 1, Bitmap.Config.ARGB_8888);
		int[] before = pixels(src);

		int[] grey = pixels(Effects.doGreyscale(src));
		assertRgb(118, 118, 118, grey[0]);
		int[] invert = pixels(Effects.doInvert(src));
		assertRgb(55, 155, 205, invert[0]);
		assertEquals(0x80, Color.alpha(invert[3]));
		int[] bright = pixels(Effects.dobrihtness(src));
		assertRgb(250, 150, 100, bright[0]);
		assertRgb(255, 255, 255, bright[1]);
		int[] contrast = pixels(Effects.docontrast(src));
		// 1.5 times (200, 100, 50) minus 64 gives (236, 86, 11). The 250s overflow to 255 and the
		// 10, 20, 30 pixel clamps to 0.
		assertRgb(236, 86, 11, contrast[0]);
		assertRgb(255, 255, 255, contrast[1]);
		assertRgb(0, 0, 0, contrast[2]);
		assertRgb(217, 147, 35, pixels(Effects.dotint(src, 60))[0]);
		// Dividing 200 by 60 truncates to 3, and 3 times 60 is 180. Green 100 gives 60, and blue
		// 50 gives 0.
		assertRgb(180, 60, 0, pixels(Effects.docolordepth(src, 60))[0]);
		int[] hue = pixels(Effects.dohuefilter(src));
		assertRgb(250, 250, 250, hue[1]);
		assertNotEquals(before[0], hue[0]);
		int[] saturated = pixels(Effects.dosaturation(src));
		assertRgb(250, 250, 250, saturated[1]);
		// Saturation 2 gives red 1.787 times 200 minus 71.5 minus 3.6, about 282, clamped to 255,
		// while blue comes out near -18, clamped to 0.
		assertEquals(255, Color.red(saturated[0]));
		assertEquals(0, Color.blue(saturated[0]));

		// The input bitmap must be untouched by every effect.
		assertArrayEquals(before, pixels(src));
	}

	@Test
	public void blurAveragesTheRadiusAlongRowsAndColumns() {
		int[] dot = new int[25];
		Arrays.fill(dot, Color.BLACK);
		dot[12] = Color.rgb(225, 225, 225);
		Bitmap src = Bitmap.createBitmap(dot, 5, 5, Bitmap.Config.ARGB_8888);
		int[] blur = pixels(Effects.doblurimage(src, 1));
		// The dot spreads over the 3 by 3 square around it, 225 / 3 / 3 each; corners stay black.
		assertRgb(25, 25, 25, blur[6]);
		assertRgb(25, 25, 25, blur[12]);
		assertRgb(0, 0, 0, blur[0]);
		// The source dot itself is left unchanged.
		assertEquals(225, Color.red(pixels(src)[12]));
	}
}
