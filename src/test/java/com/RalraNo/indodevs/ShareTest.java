/*
 * Checks sharing from the context menu. Group 3 on the third cell must start a chooser titled
 * share_using, wrapping an ACTION_SEND. That intent's stream must resolve to image/jpeg and to the
 * photo's exact bytes. FileAssetProvider must also serve an existing asset and report a missing
 * one as FileNotFoundException.
 */
package com.RalraNo.indodevs;

import static com.RalraNo.indodevs.GalleryTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void shareOffersTheStreamOfThePhoto() throws Exception
	{
		for (Activity gallery : startLaunchers())
		{
			// Position 2 with group 3, the share item of the third cell.
			pick(gallery, 2, 3);

			Intent chooser = shadowOf(gallery).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(gallery.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
			// The type is read back through the content resolver, so it is whatever the stream's
			// provider reports for the URI.
			assertEquals("image/jpeg", this.resolver.getType(stream));
			// Compares the stream with the full-size photo at position 2, not its thumbnail.
			assertArrayEquals(photoBytes(gallery, 2), bytes(this.resolver.openInputStream(stream)));
		}
	}

	@Test
	public void aMissingAssetIsNotFound() throws Exception
	{
		// The URI is the provider's authority followed by an asset path, as FileAssetProvider
		// expects.
		String folder = "content://com.RalraNo.indodevs.provider.FileAssetProvider/Gallery112641/gallery_698755_656757_112641/";
		assertTrue(bytes(this.resolver.openInputStream(Uri.parse(folder + "photo_1.jpg"))).length > 0);
		// The asset manager's IOException must surface as FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> this.resolver.openInputStream(Uri.parse(folder + "none.jpg")));
	}
}
