/*
 * Checks that a view whose tag has moved to another photo while the cache was decoding is left
 * untouched when the decoded image arrives.
 */
package com.RalraNo.indodevs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest
{
	@Test
	public void aViewRecycledForAnotherPhotoKeepsIt() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		String path = "Gallery112644/gallery_698755_656757_112644/photo_3.jpg";
		ImageView view = new ImageView(app);
		ImageCache cache = ImageCache.getInstance(app);
		view.setTag(path);
		// Expects the path not to be cached yet, so this call queues a decode and returns null.
		assertNull(cache.loadDrawable(path, new ImageLoadRequest(view, path)));
		// Retagging acts as a view recycled for another photo before the decode finishes.
		view.setTag("another photo");

		BitmapDrawable cached = null;
		// Polling through fresh views tells when the decode has reached the cache, without
		// touching the first view.
		for (int i = 0; i < 500 && cached == null; i++)
		{
			Thread.sleep(10);
			cached = cache.loadDrawable(path, new ImageLoadRequest(new ImageView(app), path));
		}
		assertNotNull(cached);
		// Runs the queued main-thread post, which must skip the view because its tag no longer
		// equals the path.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(view.getDrawable());
		assertEquals("another photo", view.getTag());
	}
}
