/*
 * Glide model loader that turns a string or a URL into a request for a delegate loader. With kind
 * 0, a string becomes a file or parsed Uri, which is passed on only if the delegate handles it;
 * with any other kind, the model is cast to URL and wrapped in a GlideUrl.
 */
package app.loader;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import java.io.File;
import java.net.URL;

public final class FileAndUrlLoader implements ModelLoader {
    // 0: models are path or URI strings; otherwise models are URLs
    public final int kind;

    public final ModelLoader delegate;

    public FileAndUrlLoader(ModelLoader modelLoader, int i) {
        this.kind = i;
        this.delegate = modelLoader;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Uri uri = null;
                Uri parse = TextUtils.isEmpty(str) ? null : str.charAt(0) == '/' ? Uri.fromFile(new File(str)) : Uri.parse(str);
                if (parse != null) {
                    // strings without a scheme are treated as file paths
                    if (parse.getScheme() == null) {
                        uri = Uri.fromFile(new File(str));
                    } else {
                        uri = parse;
                    }
                }
                // A null result means this loader offers no load data for the model, either
                // because the string was empty or because the delegate declines the Uri.
                if (uri == null || !this.delegate.handles(uri)) {
                    return null;
                }
                return this.delegate.buildLoadData(uri, i, i2, options);
            default:
                // Any kind other than 0 expects a java.net.URL model; a model of another type
                // fails the cast with ClassCastException.
                return this.delegate.buildLoadData(new GlideUrl((URL) obj), i, i2, options);
        }
    }

    @Override
    public final boolean handles(Object obj) {
        return true;
    }
}
