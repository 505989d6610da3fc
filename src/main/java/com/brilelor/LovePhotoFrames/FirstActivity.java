/*
 * Launches the gallery pick with request code SELECT_PICTURE. When the pick comes back OK, it
 * resolves the content URI to a file path through the content resolver, stores it in the static
 * selectedImagePath and starts second. That static field is the only thing that carries the photo
 * to the next screen, so it is set before second starts.
 */
package com.brilelor.LovePhotoFrames;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

/**
 * Launcher screen. Its button asks the gallery for an image; the picked image's file path goes
 * into selectedImagePath, which second reads, and second opens.
 */
public class FirstActivity extends Activity {
	/** The file path of the picked photo. */
	public static String selectedImagePath;
	/**
	 * onActivityResult matches this code, so results of any other request are ignored.
	 */
	private static final int SELECT_PICTURE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Button pick = (Button) findViewById(R.id.pick);
		pick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, SELECT_PICTURE);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves this screen as it is.
		if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK && data != null) {
			selectedImagePath = getPath(data.getData());
			// second starts even when getPath returned null, for example when the query found no
			// row.
			startActivity(new Intent(this, second.class));
		}
	}

	/** MediaStore's DATA column of the picked image: its file path. */
	private String getPath(Uri uri) {
		String path = null;
		// The projection asks for one column, which is why the column index below is 0.
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			// An empty cursor leaves path null.
			if (cursor.moveToFirst())
				path = cursor.getString(0);
			// The cursor is closed whether or not a row was found.
			cursor.close();
		}
		return path;
	}
}
