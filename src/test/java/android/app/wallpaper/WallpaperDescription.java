/*
 * Test-only stand-in for an Android 16 platform class. Robolectric 4.18.1's WallpaperManager
 * shadow names it in its method signatures, but the Android 15 (SDK 35) jar it runs on lacks it,
 * so without this class any use of WallpaperManager fails under Robolectric.
 */
package android.app.wallpaper;

public final class WallpaperDescription
{
}
