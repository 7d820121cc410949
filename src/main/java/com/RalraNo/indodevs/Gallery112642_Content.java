/*
 * Binds the full-photo screen to Gallery112642's title, photo list and asset folder, with
 * Gallery112642 as its parent.
 */
package com.RalraNo.indodevs;

/**
 * Shows one photo of Gallery112642.
 */
public class Gallery112642_Content extends PhotoContentActivity
{
	public Gallery112642_Content()
	{
		super(R.string.Gallery112642_activity_title, R.array.Gallery112642_photo_files, "Gallery112642/gallery_698755_656757_112642/", Gallery112642.class);
	}
}
