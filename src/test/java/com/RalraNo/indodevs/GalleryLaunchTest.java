/*
 * Starts every launcher screen and checks that each one shows its gallery's title in the action
 * bar. Each grid must hold one square thumbnail per entry of the gallery's _photo_index_files
 * array, and each thumbnail must show that asset's own image.
 */
package com.RalraNo.indodevs;

import static com.RalraNo.indodevs.GalleryTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryLaunchTest
{
	@Test
	public void eachLauncherShowsItsTitleAndOneSquareThumbnailPerPhoto() throws Exception
	{
		List<Activity> galleries = startLaunchers();
		// The manifest must declare exactly three launcher galleries.
		assertEquals(3, galleries.size());
		for (Activity gallery : galleries)
		{
			int titleId = gallery.getResources().getIdentifier(galleryName(gallery) + "_activity_title", "string", gallery.getPackageName());
			assertEquals(gallery.getString(titleId), gallery.getActionBar().getTitle().toString());

			String[] thumbnails = array(gallery, "_photo_index_files");
			RecyclerView recycler = grid(gallery);
			// grid() lays the list out at 320 by 470, so this expects every thumbnail to be bound
			// at once, with none left off screen.
			assertEquals(thumbnails.length, recycler.getChildCount());
			ImageView[] views = new ImageView[thumbnails.length];
			for (int i = 0; i < thumbnails.length; i++)
			{
				views[i] = recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.thumbnail);
			}
			awaitImages(views);
			for (int i = 0; i < thumbnails.length; i++)
			{
				ImageView view = views[i];
				assertEquals(view.getLayoutParams().width, view.getLayoutParams().height);
				// Comparing centre pixels shows that each cell got its own thumbnail and not a
				// neighbour's.
				assertEquals(assetColour(assetFolder(gallery) + thumbnails[i]), shownColour(view));
			}
		}
	}
}
