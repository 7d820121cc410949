package com.RalraNo.indodevs;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ThemeResolver
{
	/**
	 * Returns the theme resource id the activity runs with: its own from the manifest, else the
	 * application's.
	 */
	public static int getThemeId(Context context)
	{
		if (context instanceof Activity)
		{
			try
			{
				return context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
			}
			catch (PackageManager.NameNotFoundException e)
			{
			}
		}
		return context.getApplicationInfo().theme;
	}
}
