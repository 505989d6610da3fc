/*
 * Tests the app's user flows with Robolectric. Each test starts from FirstActivity through
 * AppStart, then drives second's views and asserts on what they draw, which toasts and dialogs
 * appear, which intents start and which files are saved. The helpers write a two-colour JPEG to
 * the cache dir, render a view to a bitmap after idling the main looper, and read a frame
 * drawable's border colour. Colours are compared within 12 per channel to allow for JPEG loss and
 * scaling.
 */
package com.brilelor.LovePhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The app's jobs, each run from FirstActivity as its users run it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Its channels differ widely, so grey and invert visibly change it: its grey is about 152,
	 * against a red of 230.
	 */
	private static final int ORANGE = Color.rgb(230, 140, 40);

	@Before
	public void hostKnowsTheClickSound() {
		// Runs before each test and gives every media source a 100 ms duration and no preparation
		// delay, so the click sound's player can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/* A JPEG of w by h pixels, its left half one colour and its right half another. */
	private static String photo(int w, int h, int left, int right) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(right);
		Paint paint = new Paint();
		paint.setColor(left);
		// The left half spans x from 0 to w / 2; the rest keeps the right colour.
		canvas.drawRect(0, 0, w / 2, h, paint);
		// Always the same file name, so each call overwrites the previous photo.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 keeps the decoded colours within the 12-per-channel tolerance.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file.getPath();
	}

	/* The colour that view draws at x, y, once the screen is laid out again. */
	private static int drawn(View view, int x, int y) {
		// Idles first so that pending layout and effect work are done before drawing.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	/* The colour of the frame drawable's border. */
	private static int frameColour(int drawable) {
		// Takes the drawable's top-left pixel as its border colour.
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable)
				.getPixel(0, 0);
	}

	private static void assertColour(int expected, int actual) {
		// The ints widen to the double overload, with 12 as the allowed difference.
		assertEquals(Color.red(expected), Color.red(actual), 12);
		assertEquals(Color.green(expected), Color.green(actual), 12);
		assertEquals(Color.blue(expected), Color.blue(actual), 12);
	}

	@Test
	public void startPicksAPhotoAndOpensSecond() throws IOException {
		String path = photo(40, 40, ORANGE, ORANGE);
		// Cleared because an earlier test in the same run may have set this static field.
		FirstActivity.selectedImagePath = null;
		FirstActivity first = AppStart.start();
		// Peeking leaves the request pending, so the pick below can still answer it.
		ShadowActivity.IntentForResult request = shadowOf(first).peekNextStartedActivityForResult();
		// A cancelled pick must leave the path null and FirstActivity open.
		shadowOf(first).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertNull(FirstActivity.selectedImagePath);
		assertFalse(first.isFinishing());

		AppStart.pick(first, path);
		assertEquals(path, FirstActivity.selectedImagePath);
	}

	@Test
	public void secondShowsThePhotoTurnedUprightAndRefusesANonImage() throws IOException {
		String path = photo(200, 100, Color.RED, Color.BLUE);
		ExifInterface exif = new ExifInterface(path);
		// A 90-degree EXIF tag means second has to turn the 200 by 100 photo into 100 by 200.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		second screen = AppStart.pick(AppStart.start(), path);
		assertEquals(100, second.resizeimage.getWidth());
		assertEquals(200, second.resizeimage.getHeight());
		// Turned clockwise, the red left half is on top, fitted in the frame area.
		View photo = screen.photo;
		// Turned clockwise, the left red half lands on top: a quarter of the way down is red and
		// three quarters down is blue.
		assertColour(Color.RED, drawn(photo, photo.getWidth() / 2, photo.getHeight() / 4));
		assertColour(Color.BLUE, drawn(photo, photo.getWidth() / 2, photo.getHeight() * 3 / 4));

		File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
		try (FileOutputStream out = new FileOutputStream(text)) {
			out.write("not a photo".getBytes());
		}
		// A file that does not decode must bring a toast and close second.
		screen = AppStart.pick(AppStart.start(), text.getPath());
		assertEquals("Image format not supported", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void tappingAThumbnailPutsThatFrameOverThePhoto() throws IOException {
		second screen = AppStart.pick(AppStart.start(), photo(40, 40, ORANGE, ORANGE));
		// Effects is made visible first, to prove that the frames button hides it.
		screen.effects.setVisibility(View.VISIBLE);
		screen.frames.performClick();
		assertEquals(View.VISIBLE, screen.frame.getVisibility());
		assertEquals(View.GONE, screen.effects.getVisibility());
		assertEquals(15, screen.frame.getAdapter().getCount());

		// Positions start at 0, so position 4 is frame5. The pixel at (2, 2) of frame1 is expected
		// to be its border.
		screen.frame.performItemClick(null, 4, 4);
		assertColour(frameColour(R.drawable.frame5), drawn(screen.frame1, 2, 2));
		assertEquals(View.GONE, screen.frame.getVisibility());
		// Picking a frame also plays the click sound.
		assertTrue(screen.mPlayer.isPlaying());
	}

	@Test
	public void effectsShowOneAtATimeComputedFromThePhoto() throws IOException {
		second screen = AppStart.pick(AppStart.start(), photo(40, 40, ORANGE, ORANGE));
		screen.frame.setVisibility(View.VISIBLE);
		screen.fxbut.performClick();
		assertEquals(View.VISIBLE, screen.effects.getVisibility());
		assertEquals(View.GONE, screen.frame.getVisibility());
		assertEquals(10, screen.effects.getAdapter().getCount());
		// Position 1 of the effects list is Gray.
		View gray = screen.effects.getAdapter().getView(1, null, screen.effects);
		assertEquals("Gray", ((TextView) gray.findViewById(R.id.title)).getText().toString());

		View photo = screen.photo;
		int x = photo.getWidth() / 2, y = photo.getHeight() / 2;
		int original = drawn(photo, x, y);
		screen.effects.performItemClick(null, 1, 1);
		int grey = drawn(photo, x, y);
		assertEquals(Color.red(grey), Color.green(grey));
		assertEquals(Color.green(grey), Color.blue(grey));
		// The grey must differ from the original red by more than 12, which holds for ORANGE: 230
		// against about 152.
		assertNotEquals(Color.red(original), Color.red(grey), 12);
		assertEquals(View.GONE, screen.effects.getVisibility());

		// The inverted value comes from the original, not from the grey, which shows effects do
		// not stack.
		screen.effects.performItemClick(null, 2, 2);
		assertColour(Color.rgb(255 - Color.red(original), 255 - Color.green(original),
				255 - Color.blue(original)), drawn(photo, x, y));
		// Position 0 brings back the untouched photo.
		screen.effects.performItemClick(null, 0, 0);
		assertColour(original, drawn(photo, x, y));
		// Switching effects replaces the photo's view rather than adding more views.
		assertEquals(1, screen.photo.getChildCount());
	}

	@Test
	public void shareAsksForAFrameThenSavesTheFramedPhotoAndShares() throws IOException {
		second screen = AppStart.pick(AppStart.start(), photo(40, 40, ORANGE, ORANGE));
		File folder = new File(Environment.getExternalStorageDirectory(),
				screen.getString(R.string.app_folder));
		// With no frame chosen, share only shows the dialog and writes nothing.
		screen.share.performClick();
		assertEquals("Please select A Frame",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(folder.exists());

		screen.frame.performItemClick(null, 0, 0);
		// A plain file at the folder's path makes creating the folder fail, so share has to report
		// "Image not saved" and start no chooser.
		assertTrue(folder.createNewFile());
		// Clears the intents started so far, so the check below sees only what this share starts.
		shadowOf(screen).clearNextStartedActivities();
		screen.share.performClick();
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
		// Removing the file lets the next share create the folder.
		assertTrue(folder.delete());

		screen.share.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		// Two pixels in from the left edge is frame1's border, and the centre is the orange photo.
		assertColour(frameColour(R.drawable.frame1), jpeg.getPixel(2, jpeg.getHeight() / 2));
		assertColour(ORANGE, jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));

		ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
		// The chooser is started for result with request code 10, wrapping an ACTION_SEND of the
		// saved file's file: URI.
		assertEquals(10, chooser.requestCode);
		Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpg", send.getType());
		assertEquals(Uri.parse("file:" + saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
		shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		// Once the share result arrives, second clears its frame1shot_save reference.
		assertNull(screen.frame1shot_save);
	}

	@Test
	public void backShowsTheLoadedInterstitialThenLeaves() throws IOException {
		second screen = AppStart.pick(AppStart.start(), photo(40, 40, ORANGE, ORANGE));
		InterstitialAd ad = ReflectionHelpers.getField(screen, "interstitial");
		// The ad is loaded by now because pick idled the main looper after setup.
		assertTrue(ad.isLoaded());
		screen.onBackPressed();
		// Showing the ad on back uses it up, and second then finishes.
		assertFalse(ad.isLoaded());
		assertTrue(screen.isFinishing());
	}
}
