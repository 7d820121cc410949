/*
 * Drives each launcher gallery's wallpaper item through its cases. With storage permission, the
 * photo is copied into a folder under public Pictures, registered in the media store, and offered
 * to Set as apps. Without it, WRITE_EXTERNAL_STORAGE is requested and the copy goes on only after
 * a grant, and a rationale dialog asks only from its positive button. When no activity can take
 * the intent, the bitmap goes to WallpaperManager and a toast follows the change broadcast.
 * LegacyMediaProvider answers the media store so rows can carry _data.
 */
package com.RalraNo.indodevs;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.RalraNo.indodevs.GalleryTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest
{
	private static final String[] STORAGE = { WRITE_EXTERNAL_STORAGE };

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Expected home of the copies. clearPictures empties it between galleries, so each gallery's
	 * first copy is wallpaper.jpg.
	 */
	private final File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Silk Thread Bangles Ideas");
	/**
	 * Set up again before each test, so its paths and cursors hold only that test's rows.
	 */
	private LegacyMediaProvider media;

	@Before
	public void setUp()
	{
		// Registering under MediaStore.AUTHORITY routes every MediaStore URI the app uses to
		// LegacyMediaProvider.
		this.media = Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
	}

	@Test
	public void setAsWallpaperCopiesThePhotoAndOffersItToSetAs() throws Exception
	{
		// Granted up front so the wallpaper item skips the permission request.
		shadowOf(this.app).grantPermissions(STORAGE);
		for (Activity gallery : startLaunchers())
		{
			clearPictures();
			AlertDialog menu = longPress(gallery, 1);
			assertEquals(gallery.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle().toString());
			// The wallpaper item must come first and the share item second, so clicking index 0
			// below picks wallpaper.
			assertEquals(gallery.getString(R.string.photo_context_menu_wallpaper), menuItem(menu, 0).getTitle().toString());
			assertEquals(gallery.getString(R.string.photo_context_menu_share), menuItem(menu, 1).getTitle().toString());
			shadowOf(menu).clickOnItem(0);
			assertSetAsOffered(gallery, "wallpaper.jpg");

			// A second pick while wallpaper.jpg exists must write wallpaper1.jpg rather than
			// overwrite the first copy.
			pick(gallery, 1, 1);
			assertSetAsOffered(gallery, "wallpaper1.jpg");
		}
	}

	@Test
	public void permissionIsRequestedAndOnlyAGrantGoesOn() throws Exception
	{
		for (Activity gallery : startLaunchers())
		{
			clearPictures();
			// Without a grant, the pick must request the storage permission with request code 2.
			pick(gallery, 1, 1);
			ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
			assertEquals(2, request.requestCode);
			assertArrayEquals(STORAGE, request.requestedPermissions);
			// Robolectric records the request as a started ACTION_REQUEST_PERMISSIONS activity;
			// taking it here leaves later checks seeing only new starts.
			assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());

			// A denial and an empty result, as when the request is cancelled, must both do
			// nothing: no chooser and no copy.
			gallery.onRequestPermissionsResult(2, STORAGE, new int[]{ PackageManager.PERMISSION_DENIED });
			gallery.onRequestPermissionsResult(2, STORAGE, new int[0]);
			assertNull(shadowOf(gallery).getNextStartedActivity());
			assertFalse(new File(this.pictures, "wallpaper.jpg").exists());

			// The grant is made first because the app may check the permission again when handling
			// the result.
			shadowOf(this.app).grantPermissions(STORAGE);
			gallery.onRequestPermissionsResult(2, STORAGE, new int[]{ PackageManager.PERMISSION_GRANTED });
			assertSetAsOffered(gallery, "wallpaper.jpg");
			// Denied again so the next gallery starts without the permission.
			shadowOf(this.app).denyPermissions(STORAGE);
		}
	}

	@Test
	public void rationaleAsksOnlyFromItsPositiveButton() throws Exception
	{
		for (Activity gallery : startLaunchers())
		{
			// Makes the app show its rationale dialog before asking.
			shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
			pick(gallery, 1, 1);
			AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(gallery.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage().toString());
			// Idling runs any posted dialog callbacks, so a request made from the negative button
			// would show up.
			rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(gallery).getLastRequestedPermission());

			pick(gallery, 1, 1);
			// The positive button must lead to the request with code 2.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
		}
	}

	@Test
	public void withNoSetAsAppThePhotoGoesStraightToWallpaperManager() throws Exception
	{
		shadowOf(this.app).grantPermissions(STORAGE);
		// With checkActivities(true), startActivity throws when no activity resolves the intent,
		// as on a device with no Set as app.
		shadowOf(this.app).checkActivities(true);
		int toasts = 0;
		for (Activity gallery : startLaunchers())
		{
			pick(gallery, 2, 1);
			// Reads the bitmap set for the home screen (FLAG_SYSTEM).
			Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(this.app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
			// Position 2's full-size photo must be what was set.
			assertEquals(assetColour(assetFolder(gallery) + array(gallery, "_photo_files")[2]), centerColour(wallpaper));

			// The system announces the change; a later change made elsewhere shows nothing.
			this.app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			this.app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			shadowOf(Looper.getMainLooper()).idle();
			// The count rises by exactly one per gallery, so the second broadcast added nothing.
			assertEquals(++toasts, ShadowToast.shownToastCount());
			assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		}
	}

	/** The copy holds the photo at position 1, its media row is found or made, and Set as is offered it. */
	private void assertSetAsOffered(Activity gallery, String copyName) throws IOException
	{
		// The copy must match the full-size photo at position 1 byte for byte.
		File copy = new File(this.pictures, copyName);
		assertArrayEquals(photoBytes(gallery, 1), bytes(new FileInputStream(copy)));

		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(gallery.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
		Uri row = attach.getData();
		// The data must be a row under the external images URI, not a file URI.
		assertTrue(row.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
		// LegacyMediaProvider's row ids are list index plus one, so this finds that row's _data,
		// which must be the copy's absolute path.
		assertEquals(copy.getAbsolutePath(), this.media.paths.get((int) ContentUris.parseId(row) - 1));
		// Every lookup cursor handed out so far must have been closed by the app.
		for (Cursor lookup : this.media.cursors)
		{
			assertTrue("media lookup closed", lookup.isClosed());
		}
	}

	private void clearPictures()
	{
		// listFiles gives null while the folder does not exist yet, which the loop's guard covers.
		File[] files = this.pictures.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
		{
			files[i].delete();
		}
	}
}
