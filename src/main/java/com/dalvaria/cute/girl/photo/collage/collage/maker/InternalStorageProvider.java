/*
 * Serves one fixed file in the app's private files directory through a content URI, so an app
 * given CONTENT_URI can open that file for reading or writing.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the camera app write into internal storage when external storage is not mounted:
 * CONTENT_URI opens getFilesDir()/Image_1.jpg, the file MainActivity then reads.
 */
public class InternalStorageProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.dalvaria.cute.girl.photo.collage.internal/Image_1.jpg");

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The uri argument is not read, so every URI under this authority opens the same
		// Image_1.jpg.
		File file = new File(getContext().getFilesDir(), "Image_1.jpg");
		// parseMode turns the caller's mode string, such as "w" or "rw", into open flags. open
		// throws FileNotFoundException when the file cannot be opened in that mode, for example a
		// read before anything has written it.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
