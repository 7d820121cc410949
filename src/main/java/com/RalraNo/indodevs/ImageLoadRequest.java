package com.RalraNo.indodevs;

import android.widget.ImageView;

/**
 * An ImageView waiting for the image at an asset path.
 */
public final class ImageLoadRequest
{
	final ImageView imageView;
	final String assetPath;

	public ImageLoadRequest(ImageView imageView, String assetPath)
	{
		this.imageView = imageView;
		this.assetPath = assetPath;
	}
}
