package com.RalraNo.indodevs;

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

/**
 * Lists the gallery photos as square thumbnails, opens a photo on tap, and offers "set as
 * wallpaper" and "share" from a long-press context menu.
 */
public class Gallery112642 extends AndromoActivity {

    /** Adapter used to supply item views to the {@link android.support.v7.widget.RecyclerView}. */
    PhotoAdapter adapter;

    /** The RecyclerView element from the layout. */
    protected RecyclerView recycler = null;

    /** The custom layout manager, which handles the positioning of items in the RecyclerView. */
    protected RecyclerView.LayoutManager layoutManager;

    /** Unique identifier for each permission request. */
    int storagePermissionRequest;

    /**
     * Identifier of the menu item which is currently pending a resource permissions result.
     *
     * @see #storagePermissionRequest
     */
    private int pendingItemId;

    /** A parent checker object which is used to check whether the parent activity is available. */
    private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

    /**
     * The ID resource of the theme used by the activity.
     *
     * @see ThemeResolver
     */
    int themeId = -1;

    private int selectedIndex = -1;

    /** Used to determine whether wallpaper capabilities should be shown. */
    private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperUnsupported();

    /** Used to determine whether sharing capabilities should be enabled. */
    private boolean canShare = true;

    /** Set to true when a wallpaper has been set and we are expecting the receiver to receive it. */
    private boolean wallpaperPending = false;

    /**
     * The receiver used to notify the user of wallpaper changes.
     *
     * @see #wallpaperPending
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /** The thumbnail size (length of the edge of a square) to use in this activity. */
    private int thumbnailSize = 0;

    /** The number of columns to load in the content view. */
    private int columnCount = 0;

    /** Layout of the list: 0 for a linear list, 1 for a grid. */
    private int layoutType = 1;

    /**
     * Shows a success toast when the system reports a wallpaper change that this activity
     * requested.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // The wallpaper broadcast fires for any wallpaper change. The toast appears only after
            // this activity started one, and clearing the flag limits it to one toast per request.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Copies the photo at the given index from the assets into the public pictures folder.
     *
     * @param index The index of the photo.
     * @param asWallpaper Whether the copy is named as a wallpaper.
     * @return The file URI of the copy, or null if the photo has no asset path.
     */
    private Uri saveImage(int index, boolean asWallpaper) {
        File file = null;
        String assetPath = getAssetPath(index);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String fileName = assetUri.getLastPathSegment();
                // The extension keeps its dot, so "bangle.png" yields ".png".
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (asWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        // Wallpaper copies keep the original extension under a fixed base name,
                        // for example "wallpaper.png". getUniqueFileUri numbers them when that
                        // name is taken.
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    extension = ".jpg";
                }
                File directory;
                // getExternalStoragePublicDirectory exists from API 8. Older versions build the
                // same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Silk Thread Bangles Ideas");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Silk Thread Bangles Ideas");
                }
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String path = directory.getAbsolutePath();
                if (path != null) {
                    path = getUniqueFileUri(path, fileName, extension);
                }
                Uri fileUri;
                if (path != null) {
                    fileUri = Uri.parse(path);
                    if (fileUri != null) {
                        file = new File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }
                if (file != null) {
                    try {
                        copyAsset(getResources().getAssets().openFd(assetPath), file);
                        // Let the media scanner pick up the new file.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                    }
                }
                // The URI is returned even if the copy failed; a partial copy is deleted, so
                // callers that need the file check file.exists().
                return fileUri;
            }
        }
        // Null when the photo has no asset path.
        return null;
    }

    /**
     * Retrieves the asset path of the photo at the given index.
     *
     * @param index The index of the photo.
     * @return The asset path, or an empty string.
     */
    private String getAssetPath(int index) {
        // An empty entry in the array yields an empty path, which every caller treats as "no
        // photo".
        String[] photoFiles = getResources().getStringArray(R.array.Gallery112642_photo_files);
        return !"".equals(photoFiles[index]) ? "Gallery112642/gallery_698755_656757_112642/" + photoFiles[index] : "";
    }

    /**
     * Builds a file URI in the given directory whose file does not exist yet, numbering the name
     * if needed.
     */
    private static String getUniqueFileUri(String directory, String baseName, String extension) {
        String fileName = baseName + extension;
        File file = new File(directory, fileName);
        int counter = 0;
        // The first free name wins. Example: with "wallpaper.jpg" and "wallpaper1.jpg" present,
        // the result ends in "wallpaper2.jpg". The unnumbered name is always tried first.
        while (file.exists()) {
            counter++;
            fileName = baseName + counter + extension;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Copies the content of an asset into the given file.
     */
    private static void copyAsset(AssetFileDescriptor descriptor, File file) throws IOException {
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        try {
            byte[] buffer = new byte[8192];
            input = new BufferedInputStream(descriptor.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(file));
            int read;
            // Copies in 8 KB chunks until read() returns -1 at end of stream.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so saveImage skips the media scanner broadcast when the copy
            // fails.
            throw e;
        } finally {
            // Both streams are closed on success and on failure. A failure while closing is also
            // rethrown.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Sets the photo at the given index as wallpaper, either directly or through a chooser.
     *
     * @param index The index of the photo.
     */
    private void setAsWallpaper(int index) {
        Uri contentUri = null;
        if (canSetWallpaper) {
            // Before API 9, when no chooser is configured, the asset stream is written straight to
            // the WallpaperManager. Otherwise a copy is saved to public storage and handed to a
            // "Set as" chooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !SetAsHelper.useChooser()) {
                String assetPath = getAssetPath(index);
                if (assetPath != "") {
                    try {
                        // Set before setStream so the broadcast that may follow already finds it
                        // true. It is reset on failure so a later unrelated change shows no toast.
                        wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                            stream.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (canSetWallpaper) {
                String assetPath = getAssetPath(index);
                if (assetPath != "") {
                    // Other apps cannot read this app's assets, so the photo is first copied into
                    // the public Pictures folder where the chooser target can open it.
                    Uri fileUri = saveImage(index, canSetWallpaper);
                    File file = new File(fileUri.getPath());
                    String absolutePath = file.getAbsolutePath();
                    // Reuses the MediaStore row whose _data column equals the copied file's path.
                    // A new row is inserted only when none exists and the copy is on disk.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int imageId = cursor.getInt(cursor.getColumnIndex("_id"));
                        contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                String.valueOf(imageId));
                    } else if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put("_data", absolutePath);
                        contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    // Closed after either branch, including when the lookup found no row.
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (contentUri != null) {
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(contentUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        // Needed because the chooser is started with a flag that puts it in a new
                        // task.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivityTitleForAnalytics();
                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException e) {
                            // Runs when no installed app handles ACTION_ATTACH_DATA. Without a
                            // fallback, the asset is set directly as in the pre-API 9 path.
                            if (SetAsHelper.hasFallback()) {
                                SetAsHelper.showFallback(this);
                            } else {
                                try {
                                    if (assetPath != "") {
                                        try {
                                            wallpaperPending = true;
                                            InputStream stream = getResources().getAssets().open(assetPath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(stream);
                                            } finally {
                                                stream.close();
                                            }
                                            getActivityTitleForAnalytics();
                                        } catch (IOException ioException) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException nullPointerException) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handle the event when an item is selected within a Context Menu attached to a view in the
     * list.
     *
     * @param item The item that was selected.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean returnValue = true;

        int itemId = item.getItemId();
        // An item id of RecyclerView.NO_POSITION is left to the base class.
        if (itemId != RecyclerView.NO_POSITION) {
            // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share.
            // The item id is the adapter position of the pressed photo.
            switch (item.getGroupId()) {
                case 1:
                    if (canSetWallpaper) {
                        // Check if we have permission to update wallpapers.
                        this.storagePermissionRequest = 2;
                        this.pendingItemId = itemId;

                        // Check whether we have the permission
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Check whether we should show an explanation to the user first
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String explanation = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener onDialogButtonClick = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            // Only the positive button requests the permission.
                                            // Any other button closes the dialog without
                                            // requesting it, and nothing is set.
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery112642.this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, storagePermissionRequest);
                                                break;
                                        }
                                    }
                                };
                                // Show an explanation to the user
                                new AlertDialog.Builder(this)
                                .setMessage(explanation)
                                .setPositiveButton(android.R.string.ok, onDialogButtonClick)
                                .setNegativeButton(android.R.string.cancel, onDialogButtonClick)
                                .create()
                                .show();

                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            // With the permission already granted, the wallpaper is set right away
                            // and no callback follows.
                            setAsWallpaper(pendingItemId);
                        }
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (canShare) {
                        // Start sharing a photo.
                        Intent shareIntent = null;
                        if (canShare) {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("image/jpeg");
                            String assetPath = getAssetPath(itemId);
                            if (assetPath != "") {
                                // Shares through the app's content provider with the asset path
                                // appended, so the receiving app reads the asset without a saved
                                // copy. The type is always image/jpeg.
                                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.RalraNo.indodevs.provider.FileAssetProvider/" + assetPath));
                                shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                            }
                        }
                        // No chooser is shown when the photo has no asset path.
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    returnValue = super.onContextItemSelected(item);
                    break;
            }
        } else {
            returnValue = super.onContextItemSelected(item);
        }

        return returnValue;
    }

    /**
     * Sets up the photo list and registers the wallpaper receiver.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register a receiver to receive a broadcast when a wallpaper change has been made.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy. These two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(wallpaperReceiver, filter);

        // Resolve the theme to be used with this activity
        if (themeId == -1) {
            themeId = ThemeResolver.getThemeId(this);
        }

        setToolbarTitle(R.string.Gallery112642_activity_title);

        this.recycler = findViewById(R.id.recycler);

        if (this.recycler != null) {
            final Display display = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

            // Cells start at a third of the shorter screen side, then the column count is rounded
            // up so whole cells fill the width. Example: 1000x1920 gives min(333, 640) = 333, 1000
            // / 333 = 3, but 3 < 3.003, so 4 columns of 1000 / 4 = 250 px. Example: 1080x1920
            // gives 360, exactly 3 columns of 360 px.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;

            if (columnCount < (double)(display.getWidth()) / thumbnailSize) {
                ++columnCount;
            }
            // Recomputed from the final column count, so a cell is never wider than the first
            // estimate and the row never exceeds the screen width.
            thumbnailSize = display.getWidth() / columnCount;

            // Since all items in the RecyclerView are the same height, we know it will not change
            // size when new items are added.
            this.recycler.setHasFixedSize(true);

            // 0 selects a linear list and 1 a grid. Any other value falls back to a linear list.
            switch (this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recycler.setLayoutManager(this.layoutManager);

            this.adapter = new PhotoAdapter(this);
            // Spacing is added only in grid mode, matching the grid layout manager chosen above.
            if (this.layoutType == 1) {
                this.recycler.addItemDecoration(new GridSpacingDecoration(this));
            }
            this.recycler.setAdapter(this.adapter);
        }

        AdLoader.loadContentAd(this, findViewById(R.id.contentAdLayout));
    }

    /**
     * Create the options menu for the activity.
     *
     * @param menu The options menu in which items are placed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * <p>Perform any final cleanup before an activity is destroyed.</p>
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * Handles selection of a toolbar menu item.
     *
     * @param item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the result of the storage permission request.
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String permissions[],
                                           final int[] grantResults)
    {
        switch (requestCode) {
            // Matches the request code used for the wallpaper storage permission. A denied or
            // empty result leaves pendingItemId unused.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingItemId);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Defines the layout file that is associated with this activity. This method allows this
     * class to be overridden easily without necessarily having to duplicate the content of the
     * onCreate method.
     *
     * @see Gallery112642#onCreate
     *
     */
    @Override
    protected void setContentView() {
        // onCreate looks up the recycler and contentAdLayout views in this layout. Without a
        // recycler, the list is not set up at all.
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Retrieves the identifiers associated with parent activity information.
     *
     * @return
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * <p>Determines if the activity wanted to customize its color scheme or use the already established
     * color scheme.</p>
     *
     * @return true if the activity tracks a custom color scheme; false otherwise.
     */
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Retrieves the title string to use in the activity.
     *
     * @return
     */
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery112642_activity_title);
    }

    /**
     * Retrieves the type of activity to use in analytics tracking.
     *
     * @return
     */
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    /**
     * Determines whether this activity is a detail activity.
     *
     * @return
     */
    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * This method checks whether the parent activity is reachable from the current context.
     *
     * @return true if the parent activity can be reached; false otherwise.
     */
    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    /**
     * <p>Determines if the activity needs an action bar, or uses a similar toolbar layout element.</p>
     *
     * @return true the activity implements the toolbar; false otherwise.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Handle a BACK key event in the activity.
     *
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * <p>This method is called as part of the activity lifecycle when an activity is going into the background,
     * but has not (yet) been killed.  The counterpart to onResume().</p>
     *
     * @see #onResume
     */
    @Override
    protected void onPause() {
        // Nothing to do, just wait to be resumed back into the foreground.
        super.onPause();
    }

    /**
     * <p>Called when the activity returns to the foreground.</p>
     *
     * @see #onPause
     */
    @Override
    protected void onResume() {
        // Do nothing for now
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * <p>Called when the activity is no longer visible.</p>
     */
    @Override
    protected void onStop() {
        // We don't need to save any state here, so this will do nothing for now.
        super.onStop();
    }

    /**
     * Supplies one square thumbnail per entry of the photo_index_files array. Item positions are
     * the indexes used by the context menu and by the content activity.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {

        /**
         * Context that the adapter is created in.
         */
        private Context context;

        /**
         * Layout inflater used to obtain a further reference to a layout view.
         */
        private final LayoutInflater inflater;

        /**
         * Reference to the resources associated with this application context.
         */
        Resources resources;

        /**
         * ID of the photo resource array.
         */
        int photoArrayId;

        /**
         * The entire array of photo filenames.
         */
        String[] photoNames;

        /**
         * Reference to an ImageCache.
         *
         * @see ImageCache
         */
        private ImageCache imageLoader = null;

        /**
         * <p>
         * Create a new photo adapter.
         * </p>
         *
         * @param context The context to load the image records in.
         */
        public PhotoAdapter(Context context) {
            super();

            this.photoArrayId = R.array.Gallery112642_photo_index_files;
            this.resources = getResources();
            // Read once at construction, so the item count stays fixed for the adapter's lifetime.
            this.photoNames = this.resources.getStringArray(this.photoArrayId);

            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);
        }

        /**
         * <p>Returns the total number of items in the data set held by the adapter.</p>
         *
         * @return The total number of items in this adapter.
         */
        @Override
        public final int getItemCount() {
            return photoNames.length;
        }

        /**
         * <p>Called by RecyclerView to display the data at the specified position. This method should
         * update the contents of the {@link Gallery112642.PhotoAdapter.PhotoViewHolder#itemView}
         * to reflect the item at the given
         * position.</p>
         *
         * <p>Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
         * again if the position of the item changes in the data set unless the item itself is
         * invalidated or the new position cannot be determined. For this reason, you should
         * <em>only</em> use the <code>position</code>
         * parameter while acquiring the related data item inside this method and should not keep a
         * copy of it. If you need the position of an item later on (e.g. in a click listener), use
         * {@link Gallery112642.PhotoAdapter.PhotoViewHolder#getAdapterPosition()}
         * which will have the updated adapter position.</p>
         *
         *
         * @param holder The ViewHolder which should be updated to represent the contents of the
         *        item at the given position in the data set; this parameter must be of type
         *        {@link com.RalraNo.indodevs.Gallery112642.PhotoAdapter.PhotoViewHolder}.
         * @param position The position of the item within the adapter's data set.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PhotoViewHolder vh = (PhotoViewHolder)holder;

            if (vh != null && vh.thumbnail != null) {
                // Positions come from the photo_index_files array, while getAssetPath reads
                // photo_files with the same index. Both arrays must keep the same order and
                // length, or the menu acts on a different photo than the one shown.
                String path = "Gallery112642/gallery_698755_656757_112642/" + photoNames[position];
                ImageLoadRequest req = new ImageLoadRequest(vh.thumbnail, path);
                // The tag records which path this view is waiting for, so a view recycled for
                // another position carries that position's path instead. It is cleared when the
                // drawable comes back at once.
                vh.thumbnail.setTag(path);
                BitmapDrawable drawable = this.imageLoader.loadDrawable(path, req);
                if (drawable != null) {
                    vh.thumbnail.setImageDrawable(drawable);
                    vh.thumbnail.setTag(null);
                }
            }
        }

        /**
         * <p>
         * Called when RecyclerView needs a new {@link com.RalraNo.indodevs.Gallery112642.PhotoAdapter.PhotoViewHolder} of the given type to represent
         * an item.</p>
         *
         * <p>This new ViewHolder should be constructed with a new View that can represent the items
         * of the given type. You can either create a new View manually or inflate it from an XML
         * layout file.</p>
         *
         * <p>The new ViewHolder will be used to display items of the adapter using
         * {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}. Since it will be re-used to display different items in the data set,
         * it is a good idea to cache references to sub views of the View to avoid unnecessary
         * {@link View#findViewById(int)} calls.</p>
         *
         * @param viewGroup The ViewGroup into which the new View will be added after it is bound to
         *            an adapter position.
         * @param viewType The view type of the new View.
         *
         * @return A new ViewHolder that holds a View of the given view type.
         *
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view);
        }

        /**
         * Holds one grid cell. A tap opens the photo, and a long press shows the wallpaper and
         * share menu.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public PhotoViewHolder(View v) {
                super(v);
                v.setOnClickListener(this);
                // A context menu listener is attached only when at least one of its actions is
                // available.
                if (canSetWallpaper || canShare) {
                    // Allow a context menu when wallpaper or sharing is available.
                    v.setOnCreateContextMenuListener(this);
                }
                thumbnail = v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // The cell size computed in onCreate keeps every thumbnail square and the same
                    // size, which setHasFixedSize relies on.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                final int position = getAdapterPosition();
                try {
                    // The content activity is looked up by name. If that class is absent, the tap
                    // does nothing.
                    Class<?> cls = Class.forName("com.RalraNo.indodevs.Gallery112642_Content");
                    Intent intent = new Intent(Gallery112642.this, cls);
                    // Clears any activities above an existing content activity, so repeated taps
                    // do not stack copies.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The content activity uses this position as its index into the same photo
                    // list.
                    intent.putExtra("index_position", position);
                    IntentLauncher.launch(Gallery112642.this, intent);
                } catch (ClassNotFoundException clsNotFound) {
                    // Just do nothing
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Create the context menu.
                final int id = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    menu.add(1, id, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, id, 0, R.string.photo_context_menu_share);
                }
            }

        }
    }

}
