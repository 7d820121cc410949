/*
 * Taps the second thumbnail of each launcher gallery. The started intent must name that gallery's
 * class plus _Content and carry index_position 1. The photo screen must share the gallery's title
 * and show photo 1 rather than photo 0. Up must be shown, and pressing it must finish the screen.
 */
package com.RalraNo.indodevs;

import static com.RalraNo.indodevs.GalleryTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoContentTest
{
	@Test
	public void tapOpensThatPhotoWithUpToTheGallery() throws Exception
	{
		for (Activity gallery : startLaunchers())
		{
			// Position 1, so an index_position of 0 (the extra's default) would be caught.
			grid(gallery).findViewHolderForAdapterPosition(1).itemView.performClick();

			Intent started = shadowOf(gallery).getNextStartedActivity();
			assertEquals(gallery.getClass().getName() + "_Content", started.getComponent().getClassName());
			assertEquals(1, started.getIntExtra("index_position", -1));

			Activity content = start(started);
			// Both screens read the same gallery title string, so their action bar titles match.
			assertEquals(gallery.getActionBar().getTitle(), content.getActionBar().getTitle());
			ImageView photo = content.findViewById(R.id.photo);
			awaitImages(photo);
			String[] photos = array(gallery, "_photo_files");
			assertEquals(assetColour(assetFolder(gallery) + photos[1]), shownColour(photo));
			// The check against photo 0 assumes photos 0 and 1 differ at their centres.
			assertNotEquals(assetColour(assetFolder(gallery) + photos[0]), shownColour(photo));

			// Up shows because the gallery class named as parent loads by name.
			assertTrue((content.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			shadowOf(content).clickMenuItem(android.R.id.home);
			assertTrue(content.isFinishing());
		}
	}
}
