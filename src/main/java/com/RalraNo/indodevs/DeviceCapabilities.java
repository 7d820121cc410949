package com.RalraNo.indodevs;

/**
 * What the platform offers, read without a Context.
 */
public final class DeviceCapabilities
{
	/**
	 * True only where the platform has no WallpaperManager.
	 */
	public static boolean isWallpaperUnsupported()
	{
		try
		{
			Class.forName("android.app.WallpaperManager");
			return false;
		}
		catch (ClassNotFoundException e)
		{
			return true;
		}
	}
}
