/*
 * Opens the content at uri read-only through MediaStore.openAssetFileDescriptor, passing null
 * last; open failures surface as FileNotFoundException.
 */
package app.map;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public abstract class MediaAssets {
    public static AssetFileDescriptor openAssetFile(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        return MediaStore.openAssetFileDescriptor(resolver, uri, "r", null);
    }
}
