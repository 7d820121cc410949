/*
 * Shows a grid of image thumbnails taken from the app's assets: a tap opens a detail screen, and a
 * long press offers "set as wallpaper" and "share". onCreate sizes square thumbnails from the
 * display and wires a grid layout, the ThumbnailAdapter and its holders. Each holder builds a
 * context menu whose group id picks the action and whose item id carries the adapter position;
 * onContextItemSelected decodes both. For wallpaper, storage permission is checked first and the
 * position is parked in pendingItemId until onRequestPermissionsResult. setAsWallpaper then copies
 * the asset to the public pictures folder, finds or adds its media store row and offers an "attach
 * data" chooser, or streams the asset to WallpaperManager directly. The wallpaperPending flag
 * links that direct path to WallpaperChangeReceiver, which shows a success toast.
 */
package com.RalraNo.indodevs;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery112641 extends AndromoActivity
{
	/**
	 * Whether the device supports setting the device wallpaper
	 */
	private boolean canSetWallpaper =  !DeviceCapabilities.isWallpaperUnsupported();

	/**
	 * Whether the device can share files
	 */
	private boolean canShare = true;

	/**
	 * Set true just before a direct WallpaperManager.setStream call and cleared on IOException or
	 * when the receiver handles the change broadcast. Wallpaper changes made elsewhere therefore
	 * raise no toast.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

	/**
	 * Both values are set in onCreate; every ThumbnailHolder reads thumbnailSize as the width and
	 * height of its square image.
	 */
	private int thumbnailSize = 0;
	private int spanCount = 0;

	/**
	 * 0 gives a linear list, 1 a grid with spacing decoration, and any other value a linear list.
	 */
	private int layoutType = 1;

	protected RecyclerView recyclerView;

	protected RecyclerView.LayoutManager layoutManager;

	Gallery112641.ThumbnailAdapter adapter;

	int themeId = -1;
	private int unusedIndex = -1;
	/**
	 * Set to 2 before the rationale dialog so that its request code matches case 2 in
	 * onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	/**
	 * Keeps the chosen adapter position while the permission request runs.
	 */
	private int pendingItemId;

	private static final AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Listens for system wallpaper changes so a direct set can be confirmed to the user.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		// The theme id is resolved only once per instance.
		if (this.themeId == -1)
		{
			this.themeId = ThemeResolver.getThemeId(this);
		}

		this.setToolbarTitle(R.string.Gallery112641_activity_title);

		final RecyclerView recyclerView = this.findViewById(R.id.recycler);
		this.recyclerView = recyclerView;

		if (recyclerView != null)
		{
			WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();

			// The width is split into enough columns that a column is at most a third of the
			// shorter side. For 1000x1800: min(333, 600) = 333, and 1000 / 333 = 3 in integers.
			// Because 3 < 3.003, spanCount becomes 4 and thumbnailSize becomes 250, so the columns
			// fill the width exactly.
			this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			this.spanCount = display.getWidth() / this.thumbnailSize;
			// The cast to double exposes the remainder that integer division drops; with no
			// remainder, as with 1080 / 360 = 3, spanCount stays 3.
			if (this.spanCount < (double)display.getWidth() / this.thumbnailSize)
			{
				++this.spanCount;
			}
			this.thumbnailSize = display.getWidth() / this.spanCount;

			recyclerView.setHasFixedSize(true);

			switch (this.layoutType)
			{
				case 0:
					this.layoutManager = new LinearLayoutManager(this);
					break;

				case 1:
					this.layoutManager = new GridLayoutManager(this, this.spanCount);
					break;

				default:
					this.layoutManager = new LinearLayoutManager(this);
			}

			recyclerView.setLayoutManager(this.layoutManager);

			this.adapter = new ThumbnailAdapter(this);

			if (this.layoutType == 1 )
			{
				// Spacing decoration is added only to the grid layout.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this));
			}

			recyclerView.setAdapter(adapter);
		}

		LinearLayout contentAdLayout = this.findViewById(R.id.contentAdLayout);
		AdLoader.loadContentAd(this, contentAdLayout);
	}

	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}

	@Override
	protected void setContentView()
	{
		this.setContentView(R.layout.photo_index_main);
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return this.getString(R.string.Gallery112641_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Photo Index";
	}

	@Override
	protected boolean isParentReachable()
	{
		return parentChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		this.unregisterReceiver(this.wallpaperReceiver);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		boolean result = true;
		// The item id holds the adapter position that ThumbnailHolder.onCreateContextMenu passed
		// to menu.add.
		int pos = item.getItemId();

		// The item id carries the adapter position set in onCreateContextMenu;
		// RecyclerView.NO_POSITION goes to the superclass instead.
		if (pos != RecyclerView.NO_POSITION)
		{
			// Group ids come from the context menu: 1 means wallpaper, 3 means share.
			switch (item.getGroupId())
			{
				case 1:
					// set as wallpaper
					if (this.canSetWallpaper)
					{
						this.permissionRequestCode = 2;
						pendingItemId = pos;

						// Without the storage write permission, the copy into the pictures folder
						// cannot be made.
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
						{
							// After an earlier denial, a dialog explains the request, and only its
							// OK button asks again.
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
							{
								String rationale = this.getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
								{
									@Override
									public final void onClick(DialogInterface dialog, int which)
									{

										switch (which)
										{
											case DialogInterface.BUTTON_POSITIVE:
												ActivityCompat.requestPermissions(Gallery112641.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
												break;

											case DialogInterface.BUTTON_NEGATIVE:
												break;
										}
									}
								};
								AlertDialog alertDialog = new AlertDialog.Builder(this)
										.setMessage(rationale)
										.setPositiveButton(android.R.string.ok, listener)
										.setNegativeButton(android.R.string.cancel, listener)
										.create();

								alertDialog.show();
							}
							else
							{
								ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
							}
						}
						else
						{
							// With permission already granted, the wallpaper is set at once.
							this.setAsWallpaper(pendingItemId);
						}
					}
					break;

				case 2:
					// The context menu shown adds no group 2 item, so this case does nothing.
					break;

				case 3:
					// share
					if (this.canShare)
					{
						Intent shareIntent = this.canShare ? this.getShareIntentForImage(pos) : null;

						// A null intent means the position's file name is empty, and nothing is
						// started.
						if (shareIntent != null )
						{
							this.startActivity(shareIntent);
						}
					}
					break;

				default:
					result = super.onContextItemSelected(item);
			}
		}
		else
		{
			result = super.onContextItemSelected(item);
		}

		return result;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// permission was granted
					this.setAsWallpaper(pendingItemId);
				}
				break;

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	/**
	 * Sets the image specified by {@code position} as the wallpaper.
	 * @param position The image position
	 */
	@SuppressWarnings("deprecation")
	private void setAsWallpaper(int position)
	{
		// don't try to set wallpaper if not able
		if (!this.canSetWallpaper)
		{
			return;
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || SetAsHelper.useChooser())
		{
			if (this.canSetWallpaper)
			{
				String assetPath = this.getAssetPath(position);

				if (assetPath != "")
				{
					// The asset is copied under the base name "wallpaper" so a chooser app can
					// read it from shared storage.
					Uri contentUri = this.copyAssetToPictures(position, this.canSetWallpaper);

					File file = new File(contentUri.getPath());

					String fileName = file.getAbsolutePath();

					// Look for existing content URI in media store
					contentUri = null;
					// Looks up an existing media store row whose DATA column equals the copy's
					// absolute path and reuses its content URI.
					Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{ fileName }, null);

					if (cursor != null && cursor.moveToFirst())
					{
						int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
						String rowId = String.valueOf(id);
						contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rowId);
					}
					else if (file.exists())
					{
						ContentValues values = new ContentValues();

						values.put(MediaStore.Images.Media.DATA, fileName);
						contentUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}

					if (cursor != null)
					{
						cursor.close();
					}

					if ( contentUri != null )
					{
						// ACTION_ATTACH_DATA with an image MIME type lists apps that can use the
						// image, such as wallpaper setters.
						Intent setWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
						setWallpaperIntent.setDataAndType(contentUri, "image/*");
						setWallpaperIntent.putExtra("mimeType", "image/*");
						Intent chooserIntent = Intent.createChooser(setWallpaperIntent, this.getString(R.string.set_as_chooser_title));
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						this.getActivityTitleForAnalytics();

						try
						{
							this.startActivity(chooserIntent);
						}
						catch (ActivityNotFoundException ex)
						{
							// no activity can handle the chooser, fall back
							if (SetAsHelper.hasFallback())
							{
								SetAsHelper.showFallback(this);
							}
							else
							{
								try
								{
									if (assetPath != "")
									{
										try
										{
											// Set before setStream so the change broadcast that
											// follows is reported as a success.
											this.wallpaperPending = true;
											InputStream is = this.getResources().getAssets().open(assetPath);
											try
											{
												WallpaperManager.getInstance(this).setStream(is);
											}
											finally
											{
												is.close();
											}
											this.getActivityTitleForAnalytics();
										}
										catch (IOException e)
										{
											// Cleared so a later wallpaper change made elsewhere
											// does not produce the success toast.
											this.wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								}
								catch (NullPointerException exc)
								{
								}
							}
						}
					}
				}
			}
		}
		else
		{
			try
			{
				String assetPath = this.getAssetPath(position);

				if (assetPath != "")
				{
					// The flag is raised before streaming for the same reason as on the chooser
					// path.
					this.wallpaperPending = true;
					InputStream is = this.getResources().getAssets().open(assetPath);
					try
					{
						WallpaperManager.getInstance(this).setStream(is);
					}
					finally
					{
						is.close();
					}
					this.getActivityTitleForAnalytics();
				}
			}
			catch (IOException e)
			{
				this.wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}

	private Intent getShareIntentForImage(int position)
	{
		// Shares the asset through a content URI that ends in the asset path, wrapped in a
		// chooser. The result is null when the position's file name is empty.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");

		String assetPath = this.getAssetPath(position);

		if (assetPath != "")
		{
			Uri uri = Uri.parse("content://com.RalraNo.indodevs.provider.FileAssetProvider/" + assetPath);
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareIntent = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
		}
		else
		{
			shareIntent = null;
		}

		return shareIntent;
	}

	private String getAssetPath(int position)
	{
		// The position indexes the full-size photo_files array, while the adapter counts entries
		// in photo_index_files. Both arrays share the same asset folder prefix, so their positions
		// must line up.
		int arrayResId = R.array.Gallery112641_photo_files;
		String assetPath = "";

		Resources resources = this.getResources();
		String[] fileNames = resources.getStringArray(arrayResId);

		// An empty entry yields an empty path, which callers use to skip the action.
		if (!"".equals(fileNames[position]))
		{
			assetPath = "Gallery112641/gallery_698755_656757_112641/" + fileNames[position];
		}

		return assetPath;
	}

	/**
	 * Copies the image specified by {@code position} to the public pictures folder.
	 * @param position The image position
	 * @param asWallpaper Whether the copy is named as a wallpaper
	 * @return Uri of the file in the public pictures folder
	 */
	@SuppressWarnings("deprecation")
	private Uri copyAssetToPictures(int position, boolean asWallpaper)
	{
		Uri outputAssetUri = null;

		String assetPath = this.getAssetPath(position);

		if (assetPath != "")
		{
			String assetFileName = "";
			String assetFileExtension = "";

			// The name is the last path segment and the extension runs from its last dot, so
			// "…/rose.jpg" gives "rose.jpg" and ".jpg".
			Uri assetUri = Uri.parse(assetPath);

			if (assetUri != null)
			{
				assetFileName = assetUri.getLastPathSegment();
				assetFileExtension = assetFileName.substring(assetFileName.lastIndexOf("."));
			}

			// For wallpaper, the base name is replaced and the extension kept, so "rose.png"
			// becomes "wallpaper" plus ".png".
			if (asWallpaper)
			{
				if (assetFileName == null || "".equals(assetFileName))
				{
					assetFileName = "wallpaper";
					assetFileExtension = ".jpg"; // assume JPEG
				}
				else
				{
					assetFileExtension = assetFileName.substring(assetFileName.lastIndexOf("."));
					assetFileName = "wallpaper";
				}
			}
			else
			{
				if (assetFileName == null || "".equals(assetFileName))
				{
					assetFileName = "image";
					assetFileExtension = ".jpg"; // assume JPEG
				}
			}

			File dir;

			// From FROYO onward the public pictures directory comes from the platform; older
			// builds build the path from external storage by hand.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			{
				dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Silk Thread Bangles Ideas");
			}
			else
			{
				dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Silk Thread Bangles Ideas");
			}

			// The folder is created on first use, together with any missing parent directories.
			if (!dir.exists())
			{
				dir.mkdirs();
			}

			// Chooses a name not yet taken in the folder, so earlier copies are never overwritten.
			String outputAssetUriString = uniqueFileUri(dir.getAbsolutePath(), assetFileName, assetFileExtension);
			File fileOut = null;

			if (outputAssetUriString != null)
			{
				outputAssetUri = Uri.parse(outputAssetUriString);

				if (outputAssetUri != null)
				{
					fileOut = new File(outputAssetUri.getPath());
				}
			}

			if (fileOut != null)
			{
				AssetFileDescriptor fileIn;
				try
				{
					fileIn = this.getResources().getAssets().openFd(assetPath);

					copyStream(fileIn, fileOut);

					// Asks the media scanner to index the new file so gallery apps can see it.
					this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputAssetUri));
				}
				catch (IOException e)
				{
					e.printStackTrace();
					fileOut.delete();
				}

			}
		}

		return outputAssetUri;
	}

	private static String uniqueFileUri(String dir, String file, String ext)
	{
		String fileWithExt = file + ext;

		File f = new File(dir, fileWithExt);

		int counter = 0;
		while (f.exists())
		{
			fileWithExt = file + ++counter + ext;
			f = new File(dir, fileWithExt);
		}

		return "file://" + dir + File.separator + fileWithExt;
	}

	/**
	 * Binds one square thumbnail per entry of the photo_index_files array. Images load through the
	 * shared ImageCache, keyed by their asset path.
	 */
	public final class ThumbnailAdapter extends RecyclerView.Adapter
	{
		private ImageCache imageCache = null;
		private Context context;
		private final LayoutInflater inflater;
		int arrayResId = R.array.Gallery112641_photo_index_files;

		Resources resources = Gallery112641.this.getResources();
		String[] fileNames = resources.getStringArray(arrayResId);

		public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnail = null;

			public ThumbnailHolder(View itemView)
			{
				super(itemView);

				itemView.setOnClickListener(this);
				// The long-press menu is attached only when at least one of its actions is
				// available.
				if (Gallery112641.this.canSetWallpaper || Gallery112641.this.canShare)
				{
					itemView.setOnCreateContextMenuListener(this);
				}

				this.thumbnail = itemView.findViewById(R.id.thumbnail);
				if (this.thumbnail != null)
				{
					// Every thumbnail is square, sized from the width computed in onCreate.
					this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(Gallery112641.this.thumbnailSize, Gallery112641.this.thumbnailSize));
				}
			}

			@Override
			public final void onClick(View v)
			{
				int position = this.getAdapterPosition();

				try
				{
					// The detail screen is looked up by name; if the class is absent, the tap does
					// nothing.
					Class<?> contentClass = Class.forName("com.RalraNo.indodevs.Gallery112641_Content");
					Intent intent = new Intent(Gallery112641.this, contentClass);
					// CLEAR_TOP returns to an existing detail screen instead of stacking a new
					// one, and index_position tells it which image to show.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", position);
					IntentLauncher.launch(Gallery112641.this, intent);
				}
				catch (ClassNotFoundException e)
				{
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
			{
				int position = this.getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (Gallery112641.this.canSetWallpaper)
				{
					// The group id selects the action and the item id carries the position, both
					// decoded in onContextItemSelected.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}

				if (Gallery112641.this.canShare)
				{
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}

		}

		public ThumbnailAdapter(Context context)
		{
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.imageCache = ImageCache.getInstance(context);
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
		{
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
			return new ThumbnailHolder(view);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
		{
			final ThumbnailHolder holder = (ThumbnailHolder) viewHolder;

			if (holder != null && holder.thumbnail != null)
			{
				// The view is tagged with its asset key before loading. When the cache returns a
				// drawable at once, it is shown and the tag is cleared; a null result leaves the
				// tag set to the key.
				String key = "Gallery112641/gallery_698755_656757_112641/" + fileNames[i];
				ImageLoadRequest request = new ImageLoadRequest(holder.thumbnail, key);
				holder.thumbnail.setTag(key);
				BitmapDrawable result = this.imageCache.loadDrawable(key, request);

				if (result != null)
				{
					holder.thumbnail.setImageDrawable(result);
					holder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final int getItemCount()
		{
			// The item count follows the index array, not the full-size array.
			return this.fileNames.length;
		}

	}

	/**
	 * Reacts to a wallpaper change only while wallpaperPending is set, then resets the flag so
	 * each direct set produces one toast.
	 */
	private final class WallpaperChangeReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Copies the asset in 8 KB chunks and rethrows any IOException, so copyAssetToPictures can
	 * delete the partial output.
	 */
	private static void copyStream(AssetFileDescriptor fileIn, File fileOut) throws IOException {

		OutputStream outs = null;
		InputStream ins = null;
		try
		{
			byte[] buffer = new byte[8 * 1024];
			ins = new BufferedInputStream(fileIn.createInputStream());
			outs = new BufferedOutputStream(new FileOutputStream(fileOut));

			int length;
			while ((length = ins.read(buffer)) != -1)
			{
				outs.write(buffer, 0, length);
			}

			// Closing inside the try flushes the buffered output, so a write error surfaces here.
			// The finally block closes the streams again on the failure path.
			ins.close();
			outs.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if (ins != null)
				{
					ins.close();
				}

				if (outs != null)
				{
					outs.close();
				}

			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

}
