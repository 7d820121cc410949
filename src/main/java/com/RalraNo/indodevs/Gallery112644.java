/*
 * Shows a scrollable grid of photo thumbnails bundled as assets, and a long press on one can set
 * it as wallpaper or share it. onCreate sizes square thumbnails from the display, builds the
 * GalleryAdapter, and registers a wallpaper-change receiver that onDestroy unregisters.
 * ThumbnailHolder opens a detail screen on tap and builds a context menu whose group id selects
 * the action and whose item id carries the adapter position, both read back in
 * onContextItemSelected. Setting a wallpaper first checks the storage write permission, keeping
 * the position in pendingItemId so onRequestPermissionsResult can resume, then setWallpaper copies
 * the asset out via exportPhoto and hands a MediaStore uri to a "Set as" chooser. The
 * wallpaperPending flag ties a direct WallpaperManager call to the receiver, so a success toast
 * appears once the system reports the change.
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

public class Gallery112644 extends AndromoActivity {

    /**
     * Static, so one checker is shared by every instance of this activity; isParentReachable
     * queries it with this activity and the key "material".
     */
    private static AndromoActivity.ParentChecker reachabilityChecker = new AndromoActivity.ParentChecker();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Created in onCreate only when the recycler view is found; ThumbnailHolder reads
     * thumbnailSize as each row is created, so the size is computed before the adapter is
     * attached.
     */
    GalleryAdapter adapter;
    /**
     * -1 means not resolved yet. onCreate fills it once with the theme id from ThemeResolver.
     */
    int themeId = -1;
    /**
     * Set to 2 before a wallpaper permission request; the rationale dialog passes it to
     * requestPermissions, and onRequestPermissionsResult matches that same value.
     */
    int writePermissionRequestCode;
    /**
     * Adapter position of the photo awaiting the write permission, kept so setWallpaper can run
     * for it once the grant arrives in onRequestPermissionsResult.
     */
    private int pendingItemId;
    private int selectedIndex = -1;
    // Feature availability
    private boolean wallpaperAllowed = !DeviceCapabilities.isWallpaperUnsupported();
    /**
     * Never changed in this class; together with wallpaperAllowed it decides whether rows get a
     * context menu at all.
     */
    private boolean shareAllowed = true;
    /**
     * Raised just before a direct WallpaperManager call and lowered on an IO failure or when the
     * receiver shows its toast, so wallpaper changes made elsewhere produce no toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Square thumbnail edge in pixels and grid column count, both computed in onCreate from the
     * display width; they stay 0 until then.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    // 0 = linear list, 1 = grid
    private int layoutType = 1;

    private Uri exportPhoto(int itemId, boolean asWallpaper) {
        String photoFileName = getPhotoPath(itemId);
        Uri uri = null;
        File photoFile = null;
        if (photoFileName != "") {
            uri = Uri.parse(photoFileName);
            if (uri != null) {
                String lastPathSegment = uri.getLastPathSegment();
                String fileName = "";
                String suffix = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                if (asWallpaper) {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        fileName = "wallpaper";
                        suffix = ".jpg";
                    } else {
                        suffix = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        fileName = "image";
                        suffix = ".jpg";
                    } else {
                        fileName = lastPathSegment;
                    }
                }
                String picturesDirectory = "";
                File photoDirectoryFile;

                // Environment.getExternalStoragePublicDirectory exists from API 8; older devices
                // build the same Pictures path by hand from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    File picturesDirectoryPathFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    photoDirectoryFile = new File(picturesDirectoryPathFile, File.separator + "Silk Thread Bangles Ideas");
                } else {
                    photoDirectoryFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Silk Thread Bangles Ideas");
                }
                // Creates the folder and any missing parents on the first export.
                if (!photoDirectoryFile.exists()) {
                    photoDirectoryFile.mkdirs();
                }
                picturesDirectory = photoDirectoryFile.getAbsolutePath();

                if (picturesDirectory != null) {
                    String uniqueName = uniqueFileUri(picturesDirectory, fileName, suffix);
                    uri = Uri.parse(uniqueName);
                    if (uri != null) {
                        photoFile = new File(uri.getPath());
                    }
                } else {
                    uri = null;
                }

                if (photoFile != null) {
                    try {
                        // openFd gives a descriptor over the asset inside the package; an
                        // IOException here or during the copy lands in the catch below, which
                        // removes the partial file.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(photoFileName);
                        copyAsset(afd, photoFile);
                        // Asks the media scanner to index the new file so gallery apps can see it;
                        // the scan runs asynchronously, which is why setWallpaper also handles a
                        // missing MediaStore row.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        sendBroadcast(mediaScanIntent);

            } catch (IOException e) {
                        e.printStackTrace();
                        photoFile.delete();
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Maps a position to its asset path by prefixing the gallery folder to that entry of the
     * photo-files array; a blank entry yields "", which every caller treats as no photo. An itemId
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int itemId) {
        String photoFileName = "";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery112644_photo_files);
        if (!"".equals(photoFiles[itemId])) {
            photoFileName = "Gallery112644/gallery_698755_656757_112644/" + photoFiles[itemId];
        }
        return photoFileName;
    }

    // Get a unique filename in case there are filename conflicts
    private static String uniqueFileUri(String directory, String filename, String suffix) {
        String name = filename + suffix;
        File file = new File(directory, name);
        int count = 0;
        while (file.exists()) {
            count++;
            name = filename + (count) + suffix;
            file = new File(directory, name);
        }
        return "file://" + directory + File.separator + name;
    }

    // Copy an asset to the target file
    private static void copyAsset(AssetFileDescriptor afd, File toFile) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            // Copies in 8 KB chunks; read returns -1 at the end of the stream and may fill less
            // than the buffer on the last chunk, hence write with an explicit length.
            byte[] buffer = new byte[8192];
            is = new BufferedInputStream(afd.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(toFile));

            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (is != null) {
                is.close();
            }
                if (os != null) {
            os.close();
        }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Sets the photo at itemId as wallpaper, doing nothing when wallpapers are unsupported or the
     * entry is blank. On API 9+ or when SetAsHelper asks for a chooser it exports the file,
     * resolves a MediaStore content uri and offers a "Set as" chooser; otherwise it streams the
     * asset straight into WallpaperManager.
     */
    private void setWallpaper(int itemId) {
        if (wallpaperAllowed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || SetAsHelper.useChooser()) {
                if (wallpaperAllowed) {
                    String photoFileName = getPhotoPath(itemId);
                    if (photoFileName != "") {
                        Uri photoUri = null;
                        // Passing wallpaperAllowed, which is true on this path, names the exported
                        // file "wallpaper" plus the asset's extension.
                        Uri fileUri = exportPhoto(itemId, wallpaperAllowed);
                        File photoFile = new File(fileUri.getPath());
                        String absolutePath = photoFile.getAbsolutePath();
                        // Looks for an existing MediaStore row whose _data column equals the
                        // exported file's absolute path, so a file that is already indexed reuses
                        // its id.
                        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                                MediaStore.Images.Media._ID}, "_data=? ",
                                new String[]{absolutePath}, null);
                        if (c != null && c.moveToFirst()) {
                            int idx = c.getColumnIndex(MediaStore.Images.Media._ID);
                            int photoId = c.getInt(idx);
                            photoUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photoId));
                        } else if (photoFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, absolutePath);
                            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (c != null) {
                            c.close();
                        }
                        if (photoUri != null) {
                            // ACTION_ATTACH_DATA with an image type is the system "Set as" action;
                            // the chooser lets the user pick the app that applies the image, and
                            // NEW_TASK starts it outside this activity's task.
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(photoUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            String chooserTitle = getString(R.string.set_as_chooser_title);
                            Intent chooserIntent = Intent.createChooser(intent, chooserTitle);
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivityTitleForAnalytics();
                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException e) {
                                if (SetAsHelper.hasFallback()) {
                                    SetAsHelper.showFallback(this);
                                } else {
                                    // No "Set as" handler available: set the wallpaper directly
                                    try {
                                        if (photoFileName != "") {
                                            try {
                                                // Raised before setStream so the WALLPAPER_CHANGED
                                                // broadcast that follows finds it set and shows the
                                                // success toast; an IOException lowers it again and
                                                // shows a failure toast instead.
                                                wallpaperPending = true;
                                                InputStream is = getResources().getAssets().open(photoFileName);
                                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                                try {
                                                    wallpaperManager.setStream(is);
                                                } finally {
                                                    is.close();
                                                }
                                                getActivityTitleForAnalytics();
                                            } catch (IOException ioException) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Direct path for older devices without a chooser: the asset stream goes to
                // WallpaperManager without exporting a file or asking MediaStore.
                String photoFileName = "";
                if (wallpaperAllowed) {
                    photoFileName = getPhotoPath(itemId);
                    if (photoFileName != "") {
                        try {
                            wallpaperPending = true;
                            InputStream is = getResources().getAssets().open(photoFileName);
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                            try {
                                wallpaperManager.setStream(is);
                            } finally {
                                is.close();
                            }
                            getActivityTitleForAnalytics();
                        } catch (IOException e) {
                            wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // Reports the gallery's localized title as this screen's analytics title.
        return getString(R.string.Gallery112644_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Supplies the base class with class names read from a string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return reachabilityChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        int menuItemId = item.getItemId();
        if (menuItemId != RecyclerView.NO_POSITION) {
            int groupId = item.getGroupId();
            switch (groupId) {
                case 1:
                    if (wallpaperAllowed) {
                        // Request code and position are stored before any branch so the permission
                        // callback and the rationale dialog's listener both see them.
                        writePermissionRequestCode = 2;
                        pendingItemId = menuItemId;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // When Android says a rationale is due, a dialog explains the need
                            // first and only its OK button requests the permission; Cancel just
                            // closes it and nothing is set.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener buttonClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery112644.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, writePermissionRequestCode);
                                            default:
                                                break;
                                        }
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, buttonClickListener);
                                builder.setNegativeButton(android.R.string.cancel, buttonClickListener);
                                builder.create().show();
                            } else {
                                // Request code 2 matches the case handled in
                                // onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            // Permission already held, so the wallpaper is set at once.
                            setWallpaper(pendingItemId);
                        }
                    }
                    break;
                case 2:
                    break;
                case 3:
                    // Shares by reference instead of copying: the content uri is the
                    // FileAssetProvider authority followed by the asset path, sent as a JPEG
                    // through a chooser. A blank entry leaves shareIntent null, so nothing starts.
                    if (shareAllowed) {
                        Intent shareIntent = null;
                        if (shareAllowed) {
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String photoFileName = getPhotoPath(menuItemId);
                            if (photoFileName != "") {
                                String uriString = "content://com.RalraNo.indodevs.provider.FileAssetProvider/" + photoFileName;
                                Uri shareUri = Uri.parse(uriString);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                                String sharingTitle = getString(R.string.share_using);
                                shareIntent = Intent.createChooser(shareIntent, sharingTitle);
                } else {
                                shareIntent = null;
                            }
                        }
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before any wallpaper action can run, so the receiver is in place for the
        // success toast.
        registerReceiver(wallpaperReceiver, intentFilter);
        if (themeId == -1) {
            themeId = ThemeResolver.getThemeId(this);
        }
        setToolbarTitle(R.string.Gallery112644_activity_title);
        this.recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager winManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = winManager.getDefaultDisplay();
            // Starts from a third of the shorter screen side, then rounds the column count up so
            // columns fill the width: on 1000x1800, min(333, 600) = 333, 1000/333 = 3 but 3 <
            // 3.003 gives 4 columns, and the final size is 1000/4 = 250 px. On 1080x1920 it stays
            // 3 columns of 360 px.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (double) display.getWidth() / thumbnailSize) {
                columnCount++;
            }
            thumbnailSize = display.getWidth() / columnCount;
            // Row count and size depend only on resource data, so the recycler's own size does not
            // change with adapter updates.
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new GalleryAdapter(this);
            // The spacing decoration is added only in grid mode, matching layoutType 1 in the
            // switch above.
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }
        // Runs whether or not the recycler view was found.
        AdLoader.loadContentAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from onCreate; left registered, it would outlive the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
        case 2: {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setWallpaper(pendingItemId);
            }
            break;
        }
        default: {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            break;
        }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Binds one thumbnail per entry of the photo-index array; as an inner class it reads the
     * activity's thumbnailSize, wallpaperAllowed and shareAllowed. Its field initializers call
     * getResources() on the outer activity, so it can only be created once the activity is set up,
     * as in onCreate.
     */
    public final class GalleryAdapter extends RecyclerView.Adapter {

        private Context context = null;
        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        int photoIndexArrayId = R.array.Gallery112644_photo_index_files;
        Resources r = getResources();
        String photoIndexFiles[] = r.getStringArray(photoIndexArrayId);

        public GalleryAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(this.context);
        }

        @Override
        public final int getItemCount() {
            // The same position later indexes the photo-files array in getPhotoPath, so both
            // arrays must match in order and length.
            return photoIndexFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            if (thumbnailHolder != null) {
                if (thumbnailHolder.thumbnail != null) {
                    String photoFilePath = "Gallery112644/gallery_698755_656757_112644/" + photoIndexFiles[position];
                    ImageLoadRequest loadRequest = new ImageLoadRequest(thumbnailHolder.thumbnail, photoFilePath);
                    // The path is written to the view's tag before the cache lookup; when
                    // loadDrawable returns a drawable at once it is shown and the tag cleared,
                    // otherwise the tag and loadRequest stay with the view for ImageCache.
                    thumbnailHolder.thumbnail.setTag(photoFilePath);
                    BitmapDrawable wrapper = imageLoader.loadDrawable(photoFilePath, loadRequest);
                    if (wrapper != null) {
                        thumbnailHolder.thumbnail.setImageDrawable(wrapper);
                        thumbnailHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view);
        }

        public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public ThumbnailHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // Rows get a long-press menu only if at least one of its actions is available.
                if (wallpaperAllowed || shareAllowed) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces each thumbnail to a square of the computed size so the columns fill
                    // the screen width.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                // Opens the detail activity by class name with the tapped position as
                // "index_position"; CLEAR_TOP clears activities above an existing instance of it
                // in the task. If the class cannot be found the tap does nothing.
                int layoutPosition = getAdapterPosition();
                try {
                    Class<?> contentClass = Class.forName("com.RalraNo.indodevs.Gallery112644_Content");
                    Intent intent = new Intent(Gallery112644.this, contentClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", layoutPosition);
                    IntentLauncher.launch(Gallery112644.this, intent);
                } catch (ClassNotFoundException e) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Group ids 1 and 3 select the action in onContextItemSelected and the item id
                // carries the position; getAdapterPosition can return NO_POSITION, which that
                // method filters out.
                int layoutPosition = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperAllowed) {
                    menu.add(1, layoutPosition, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareAllowed) {
                    menu.add(3, layoutPosition, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Reacts to ACTION_WALLPAPER_CHANGED but shows the success toast only when this activity set
     * wallpaperPending, then lowers it so one change gives one toast.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
