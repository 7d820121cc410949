package com.RalraNo.indodevs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for the device's media provider as it answers an app that targets SDK 28 (legacy
 * storage): an image row may be inserted with its file path in _data, and a query by _data finds
 * it. Robolectric's own fake refuses _data, as the device does for apps that target SDK 29 and up.
 */
public final class LegacyMediaProvider extends ContentProvider
{
	/** The _data of each row; a row's id is its index plus one. */
	final List<String> paths = new ArrayList<>();
	/** Every cursor a query has handed out, so a test can see that its caller closed it. */
	final List<Cursor> cursors = new ArrayList<>();

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		if (!"_data=?".equals(selection.trim()))
		{
			throw new UnsupportedOperationException(selection);
		}
		MatrixCursor cursor = new MatrixCursor(new String[]{ "_id" });
		for (int i = 0; i < this.paths.size(); i++)
		{
			if (this.paths.get(i).equals(selectionArgs[0]))
			{
				cursor.addRow(new Object[]{ i + 1 });
			}
		}
		this.cursors.add(cursor);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		this.paths.add(values.getAsString("_data"));
		return ContentUris.withAppendedId(uri, this.paths.size());
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
