package com.RalraNo.indodevs;

import android.app.Activity;
import android.content.Intent;

/**
 * The app has no "Set as" handler of its own, so the screens take their direct WallpaperManager
 * path.
 */
public final class SetAsHelper
{
	public static boolean useChooser()
	{
		return false;
	}

	public static boolean hasFallback()
	{
		return false;
	}

	/**
	 * Opens the platform's wallpaper picker.
	 */
	public static void showFallback(Activity activity)
	{
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
