package com.RalraNo.indodevs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one cache of decoded asset images, bounded to an eighth of the memory. Images not yet
 * cached are decoded off the main thread and then set on the waiting view.
 */
public final class ImageCache
{
	private static ImageCache instance;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8))
	{
		@Override
		protected int sizeOf(String key, BitmapDrawable value)
		{
			return value.getBitmap().getByteCount() / 1024;
		}
	};

	private ImageCache(Context context)
	{
		this.context = context;
	}

	public static synchronized ImageCache getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new ImageCache(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the cached drawable of the asset at once, or null after queueing its decoding. Once
	 * decoded, it is set on the request's view only while the view's tag still equals the path,
	 * and the tag is cleared.
	 */
	public BitmapDrawable loadDrawable(final String assetPath, final ImageLoadRequest request)
	{
		BitmapDrawable cached = this.cache.get(assetPath);
		if (cached != null)
		{
			return cached;
		}

		this.decoder.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final BitmapDrawable drawable = decode(assetPath);
				if (drawable == null)
				{
					return;
				}
				cache.put(assetPath, drawable);
				mainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (assetPath.equals(request.imageView.getTag()))
						{
							request.imageView.setImageDrawable(drawable);
							request.imageView.setTag(null);
						}
					}
				});
			}
		});
		return null;
	}

	private BitmapDrawable decode(String assetPath)
	{
		try (InputStream in = this.context.getAssets().open(assetPath))
		{
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap == null ? null : new BitmapDrawable(this.context.getResources(), bitmap);
		}
		catch (IOException e)
		{
			Log.w("ImageCache", "Cannot read " + assetPath, e);
			return null;
		}
	}
}
