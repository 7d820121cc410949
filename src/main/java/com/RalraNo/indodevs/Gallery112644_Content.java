/*
 * Binds the full-photo screen to Gallery112644's title, photo list and asset folder, with
 * Gallery112644 as its parent.
 */
package com.RalraNo.indodevs;

/**
 * Shows one photo of Gallery112644.
 */
public class Gallery112644_Content extends PhotoContentActivity
{
	public Gallery112644_Content()
	{
		super(R.string.Gallery112644_activity_title, R.array.Gallery112644_photo_files, "Gallery112644/gallery_698755_656757_112644/", Gallery112644.class);
	}
}
