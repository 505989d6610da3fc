/*
 * Implements the photo effects as pure per-pixel functions that keep no state between calls. Most
 * build a 3 by 4 colour matrix, from saturate, from linear, or written inline for the hue turn,
 * and hand it to transform, which reads all pixels through pixels, maps each one through channel
 * and builds the result with bitmap. Blur and colour depth work on the pixel array directly but
 * use the same read and write helpers.
 */
package com.brilelor.LovePhotoFrames;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The photo effects of second. Each returns a new bitmap computed from every pixel of the one it
 * is given, which stays unchanged, and keeps each pixel's alpha.
 */
public class Effects {
	/* The luminance weights of red, green and blue. */
	private static final float[] LUM = { 0.213f, 0.715f, 0.072f };

	public static Bitmap doGreyscale(Bitmap src) {
		// With s 0 every row becomes the LUM weights, so red, green and blue come out equal: (200,
		// 100, 50) gives 42.6 + 71.5 + 3.6, rounded to 118.
		return transform(src, saturate(0));
	}

	public static Bitmap doInvert(Bitmap src) {
		// Each channel becomes 255 minus itself: a red of 200 gives 55.
		return transform(src, linear(-1, 255, 255, 255));
	}

	/** Turns the hue by 90 degrees; greys stay grey. */
	public static Bitmap dohuefilter(Bitmap src) {
		// These are the cosine and sine of 90 degrees. Every row of the matrix sums to 1, which is
		// why a grey pixel stays grey.
		float cos = 0, sin = 1;
		return transform(src, new float[] {
				LUM[0] + cos * (1 - LUM[0]) - sin * LUM[0], LUM[1] - cos * LUM[1] - sin * LUM[1],
				LUM[2] - cos * LUM[2] + sin * (1 - LUM[2]), 0,
				LUM[0] - cos * LUM[0] + sin * 0.143f, LUM[1] + cos * (1 - LUM[1]) + sin * 0.140f,
				LUM[2] - cos * LUM[2] - sin * 0.283f, 0,
				LUM[0] - cos * LUM[0] - sin * (1 - LUM[0]), LUM[1] - cos * LUM[1] + sin * LUM[1],
				LUM[2] + cos * (1 - LUM[2]) + sin * LUM[2], 0 });
	}

	public static Bitmap dosaturation(Bitmap src) {
		return transform(src, saturate(2));
	}

	public static Bitmap dobrihtness(Bitmap src) {
		// Adds 50 to each channel and clamps the result, so 250 gives 255.
		return transform(src, linear(1, 50, 50, 50));
	}

	/** Contrast 1.5 times about mid-grey. */
	public static Bitmap docontrast(Bitmap src) {
		// Computes 1.5 times the channel minus 64, which leaves 128 at 128: 200 gives 236, and 10
		// gives -49, clamped to 0.
		return transform(src, linear(1.5f, -64, -64, -64));
	}

	/** Blends the photo three tenths of the way towards the full colour of the hue angle given. */
	public static Bitmap dotint(Bitmap src, int degrees) {
		// With 60 degrees the tint is pure yellow (255, 255, 0), so a red of 200 becomes 0.7 times
		// 200 plus 76.5, rounded to 217.
		int tint = Color.HSVToColor(new float[] { degrees, 1, 1 });
		return transform(src, linear(0.7f, 0.3f * Color.red(tint), 0.3f * Color.green(tint),
				0.3f * Color.blue(tint)));
	}

	/** A box blur of the radius given, in a pass along the rows and one along the columns. */
	public static Bitmap doblurimage(Bitmap src, int radius) {
		int w = src.getWidth(), h = src.getHeight();
		// Runs the row pass first and feeds its output to the column pass. Each pass divides by n
		// on its own, so the truncation happens twice.
		return bitmap(src, box(box(pixels(src), w, h, true, radius), w, h, false, radius));
	}

	/** Brings each channel down to a multiple of step. */
	public static Bitmap docolordepth(Bitmap src, int step) {
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			int c = p[i];
			// Integer division truncates: with step 60, (200, 100, 50) becomes (180, 60, 0). A
			// step of 0 throws ArithmeticException.
			p[i] = Color.argb(Color.alpha(c), Color.red(c) / step * step,
					Color.green(c) / step * step, Color.blue(c) / step * step);
		}
		return bitmap(src, p);
	}

	/* The matrix that keeps luminance and scales saturation by s: 0 gives grey. */
	private static float[] saturate(float s) {
		float[] m = new float[12];
		for (int i = 0; i < 12; i++)
			if (i % 4 < 3)
				m[i] = LUM[i % 4] + s * ((i / 4 == i % 4 ? 1 : 0) - LUM[i % 4]);
		return m;
	}

	/* Each channel times k, plus its own offset. */
	private static float[] linear(float k, float r, float g, float b) {
		return new float[] { k, 0, 0, r, 0, k, 0, g, 0, 0, k, b };
	}

	/* Applies a 3 by 4 colour matrix (rows red, green, blue; last column an offset), clamped. */
	private static Bitmap transform(Bitmap src, float[] m) {
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			int c = p[i], r = Color.red(c), g = Color.green(c), b = Color.blue(c);
			p[i] = Color.argb(Color.alpha(c), channel(m, 0, r, g, b), channel(m, 4, r, g, b),
					channel(m, 8, r, g, b));
		}
		return bitmap(src, p);
	}

	private static int channel(float[] m, int row, int r, int g, int b) {
		// Math.round of a float gives an int. The clamp keeps the channel in 0 to 255 before argb
		// packs it.
		return clamp(Math.round(m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3]), 255);
	}

	/* One pass of the box blur, along the rows or along the columns; edges repeat. */
	private static int[] box(int[] p, int w, int h, boolean rows, int radius) {
		int[] out = new int[p.length];
		// The window holds n samples, and the edge clamp in the loop keeps that count at n even at
		// the borders.
		int n = 2 * radius + 1;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int r = 0, g = 0, b = 0;
				for (int k = -radius; k <= radius; k++) {
					// Clamping the index repeats the edge pixel: at x 0 with radius 1 the window
					// reads columns 0, 0 and 1.
					int c = rows ? p[y * w + clamp(x + k, w - 1)] : p[clamp(y + k, h - 1) * w + x];
					r += Color.red(c);
					g += Color.green(c);
					b += Color.blue(c);
				}
				// Alpha is taken from the centre pixel only. The channel sums are truncated by the
				// integer division.
				out[y * w + x] = Color.argb(Color.alpha(p[y * w + x]), r / n, g / n, b / n);
			}
		return out;
	}

	private static int clamp(int v, int max) {
		return Math.max(0, Math.min(max, v));
	}

	private static int[] pixels(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] p = new int[w * h];
		src.getPixels(p, 0, w, 0, 0, w, h);
		return p;
	}

	private static Bitmap bitmap(Bitmap src, int[] p) {
		// The result is always ARGB_8888, whatever config the source has.
		return Bitmap.createBitmap(p, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
	}
}
