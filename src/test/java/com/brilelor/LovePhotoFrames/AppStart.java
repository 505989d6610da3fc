/*
 * Provides test helpers that drive the app as a user would. start opens FirstActivity and taps its
 * pick button, which leaves a gallery request pending. pick answers that request with a content
 * URI and registers MediaProvider under MediaStore's authority, so FirstActivity's query finds the
 * given path. It then builds second from the intent FirstActivity started. start must come before
 * pick, and the provider's static path is shared by every instance.
 */
package com.brilelor.LovePhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs the app from its launcher as its users do. It plays the host's gallery, which answers
 * FirstActivity's request with an image URI, and the media provider, which serves that image's
 * file path; nothing more.
 */
class AppStart {

	/** The media provider: the DATA column of every image is the picked file's path. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static, because the provider instance is created by Robolectric. It must be set before
		 * the query runs.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String order) {
			// Uses the caller's projection, so the single value added below lines up with
			// FirstActivity's single DATA column. Every URI gets the same one-row answer.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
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

	/** Starts FirstActivity and taps its button: the gallery's request is then pending. */
	static FirstActivity start() {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		first.findViewById(R.id.pick).performClick();
		return first;
	}

	/** Answers the gallery's request with the file at path; returns the screen that opens. */
	static second pick(FirstActivity first, String path) {
		// This call consumes the pending request. The asserts check that it is the gallery pick.
		ShadowActivity.IntentForResult request = shadowOf(first).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
		MediaProvider.path = path;
		// Registered after path is set, so the coming query returns it.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		shadowOf(first).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
				.setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(second.class.getName(), next.getComponent().getClassName());
		second screen = Robolectric.buildActivity(second.class, next).setup().get();
		// Runs the work posted to the main looper during setup, so the screen has settled when it
		// is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}
}
