/*
 * Helpers shared by the gallery tests. startLaunchers finds the manifest's launcher screens, and
 * start drives each one through its lifecycle. grid lays out a screen's RecyclerView so that its
 * cells exist, and longPress and pick work a cell's context menu. The colour and byte helpers read
 * assets straight from the app, so a test can compare an asset with what a view shows or what a
 * stream returns.
 */
package com.RalraNo.indodevs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app's screens as Android would and reads what they show. */
final class GalleryTestSupport
{
	/** The LAUNCHER entries of the manifest, started as the launcher starts them. */
	static List<Activity> startLaunchers()
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		List<Activity> started = new ArrayList<>();
		// Resolves MAIN plus LAUNCHER within this package only, so every launcher entry of the
		// manifest is found.
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0))
		{
			// Each entry is started with a copy of the MAIN intent aimed at that entry's class.
			started.add(start(new Intent(main).setClassName(context, info.activityInfo.name)));
		}
		return started;
	}

	@SuppressWarnings("unchecked")
	static Activity start(Intent intent)
	{
		try
		{
			// The class comes from the intent's component name. setup() runs create, start, resume
			// and visible, so the layout and action bar exist when it returns.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		}
		catch (ClassNotFoundException e)
		{
			// A resolved class that cannot be loaded fails the test rather than being skipped.
			throw new AssertionError(e);
		}
	}

	/** Lets the image cache's decoder finish and its results reach the main thread. */
	static void awaitImages(ImageView... views) throws InterruptedException
	{
		// Polls at most 500 times at 10 ms each, about five seconds. The sleep gives the decoder
		// thread time to work, and idling the main looper runs the posts that set each drawable.
		for (int i = 0; i < 500 && !allShown(views); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if any view still has no drawable after the last poll.
		assertTrue("images shown", allShown(views));
	}

	private static boolean allShown(ImageView... views)
	{
		for (ImageView view : views)
		{
			if (view.getDrawable() == null)
			{
				return false;
			}
		}
		return true;
	}

	static int centerColour(Bitmap bitmap)
	{
		// One centre pixel serves as a fingerprint, so two images can be told apart only where
		// their centres differ.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	static int assetColour(String assetPath) throws IOException
	{
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(assetPath))
		{
			return centerColour(BitmapFactory.decodeStream(in));
		}
	}

	static int shownColour(ImageView view)
	{
		return centerColour(((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	static String galleryName(Activity gallery)
	{
		return gallery.getClass().getSimpleName();
	}

	static String assetFolder(Activity gallery)
	{
		// E.g. Gallery112641 gives the id 112641 and the folder
		// Gallery112641/gallery_698755_656757_112641/, the same form the _Content subclasses pass
		// to PhotoContentActivity.
		String id = galleryName(gallery).substring("Gallery".length());
		return "Gallery" + id + "/gallery_698755_656757_" + id + "/";
	}

	static String[] array(Activity gallery, String suffix)
	{
		Context context = gallery;
		// Looks the array up by name, e.g. Gallery112641 with _photo_files finds
		// R.array.Gallery112641_photo_files. An unknown name gives id 0, and getStringArray then
		// throws.
		int id = context.getResources().getIdentifier(galleryName(gallery) + suffix, "array", context.getPackageName());
		return context.getResources().getStringArray(id);
	}

	static RecyclerView grid(Activity gallery)
	{
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// RecyclerView creates its cells during layout. Measuring and laying out by hand at a
		// fixed 320 by 470 makes findViewHolderForAdapterPosition return holders without the
		// screen being drawn.
		recycler.measure(0, 0);
		recycler.layout(0, 0, 320, 470);
		return recycler;
	}

	/** Long-presses the grid cell at the position and returns the context menu it shows. */
	static AlertDialog longPress(Activity gallery, int position)
	{
		// Takes the latest dialog Robolectric recorded, so the long press must have shown a dialog
		// for this to be the menu.
		grid(gallery).findViewHolderForAdapterPosition(position).itemView.performLongClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static MenuItem menuItem(AlertDialog menu, int index)
	{
		// The cast expects the dialog's list items to be the context menu's MenuItem objects.
		return (MenuItem) menu.getListView().getAdapter().getItem(index);
	}

	/** Picks the item of the menu group (1 wallpaper, 3 share) from the cell's context menu. */
	static void pick(Activity gallery, int position, int group)
	{
		AlertDialog menu = longPress(gallery, position);
		ListAdapter items = menu.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++)
		{
			// Only the first item of the group is clicked, and the method returns at once.
			if (menuItem(menu, i).getGroupId() == group)
			{
				shadowOf(menu).clickOnItem(i);
				return;
			}
		}
		// Reached only when no item carries that group id.
		throw new AssertionError("no menu group " + group);
	}

	static byte[] bytes(InputStream in) throws IOException
	{
		// Closes the stream here, so callers can pass a freshly opened stream inline.
		try (InputStream input = in)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			input.transferTo(out);
			return out.toByteArray();
		}
	}

	static byte[] photoBytes(Activity gallery, int position) throws IOException
	{
		// Reads the full-size photo at that position of the _photo_files array, not its thumbnail,
		// for a byte-for-byte comparison.
		return bytes(gallery.getAssets().open(assetFolder(gallery) + array(gallery, "_photo_files")[position]));
	}
}
