package com.RalraNo.indodevs;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one photo of a gallery in full: the entry at the "index_position" extra of the gallery's
 * photo_files array. Each gallery's subclass supplies what tells it apart; its gallery is its
 * parent.
 */
public abstract class PhotoContentActivity extends AndromoActivity
{
	private final int titleResId;
	private final int photoFilesResId;
	private final String assetFolder;
	private final Class<? extends AndromoActivity> galleryClass;

	protected PhotoContentActivity(int titleResId, int photoFilesResId, String assetFolder, Class<? extends AndromoActivity> galleryClass)
	{
		this.titleResId = titleResId;
		this.photoFilesResId = photoFilesResId;
		this.assetFolder = assetFolder;
		this.galleryClass = galleryClass;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setToolbarTitle(this.titleResId);

		int position = this.getIntent().getIntExtra("index_position", 0);
		String assetPath = this.assetFolder + this.getResources().getStringArray(this.photoFilesResId)[position];
		ImageView photo = this.findViewById(R.id.photo);
		// As in the galleries, the tag holds the path while the cache may still be decoding it.
		photo.setTag(assetPath);
		BitmapDrawable drawable = ImageCache.getInstance(this).loadDrawable(assetPath, new ImageLoadRequest(photo, assetPath));
		if (drawable != null)
		{
			photo.setImageDrawable(drawable);
			photo.setTag(null);
		}
	}

	@Override
	protected void setContentView()
	{
		this.setContentView(R.layout.photo_content);
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	protected boolean isParentReachable()
	{
		return AndromoActivity.ParentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity()
	{
		return true;
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return this.getString(this.titleResId);
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Photo";
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return new String[]{ this.galleryClass.getName() };
	}
}
