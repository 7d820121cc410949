/*
 * Binds the full-photo screen to Gallery112641's title, photo list and asset folder, with
 * Gallery112641 as its parent.
 */
package com.RalraNo.indodevs;

/**
 * Shows one photo of Gallery112641.
 */
public class Gallery112641_Content extends PhotoContentActivity
{
	public Gallery112641_Content()
	{
		super(R.string.Gallery112641_activity_title, R.array.Gallery112641_photo_files, "Gallery112641/gallery_698755_656757_112641/", Gallery112641.class);
	}
}
