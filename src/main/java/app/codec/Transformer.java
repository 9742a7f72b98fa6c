/*
 * Maps one Glide Resource to another, given the decode Options.
 */
package app.codec;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public interface Transformer {
    Resource transform(final Resource valueSource, final Options options);
}
