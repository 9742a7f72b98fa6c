/*
 * Builds ResourceUriLoader instances bound to one Resources object, choosing the delegate by kind.
 * It also wraps a ValueSource in a ResourceWrapper tied to the same resources.
 */
package app.loader;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import app.codec.Transformer;
import app.drawable.ResourceWrapper;
import app.options.Options;
import app.support.ValueSource;

import java.io.InputStream;

public final class ResourceUriLoaderFactory implements ModelLoaderFactory, Transformer {
    public final int kind;

    /**
     * The same Resources instance is handed to every loader built here and to every wrapper made
     * by transform.
     */
    public final Resources resources;

    public ResourceUriLoaderFactory(Resources resources, int i) {
        this.kind = i;
        this.resources = resources;
    }

    @Override
    public final ModelLoader build(ModelRegistry multiModelLoaderFactory) {
        // kind 0 takes the registry's Uri-to-AssetFileDescriptor loader and kind 1 its
        // Uri-to-InputStream loader. Any other value uses the shared
        // ByteArrayLoaderFactory.INSTANCE without consulting the registry.
        switch (this.kind) {
            case 0:
                ModelLoader modelLoader = multiModelLoaderFactory.getModelLoader(Uri.class, AssetFileDescriptor.class);
                Resources resources = this.resources;
                return new ResourceUriLoader(resources, modelLoader);
            case 1:
                ModelLoader modelLoader2 = multiModelLoaderFactory.getModelLoader(Uri.class, InputStream.class);
                Resources resources2 = this.resources;
                return new ResourceUriLoader(resources2, modelLoader2);
            default:
                Resources resources3 = this.resources;
                return new ResourceUriLoader(resources3, ByteArrayLoaderFactory.INSTANCE);
        }
    }

    @Override
    public final ValueSource transform(ValueSource valueSource, Options options) {
        // A null source is returned as null instead of being wrapped; any other source is wrapped
        // together with this factory's resources.
        return valueSource == null ? null : new ResourceWrapper(this.resources, valueSource);
    }
}
