/*
 * Opens second through AppStart, renders its whole decor view into a bitmap as laid out by
 * Robolectric, writes it as a PNG and prints where it went.
 */
package com.brilelor.LovePhotoFrames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, picks the photo given as -Dphoto=FILE in the gallery, and
 * saves the screen that then shows as target/second.png. Outside the test suite's pattern: run it
 * by name, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() throws Exception {
		// Without -Dphoto, getProperty gives null and new File throws NullPointerException before
		// the app starts.
		String photo = new File(System.getProperty("photo")).getAbsolutePath();
		second screen = AppStart.pick(AppStart.start(), photo);
		View root = screen.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the working directory, so the target folder must already exist
		// there.
		File png = new File("target/second.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The second screen is in " + png);
	}
}
