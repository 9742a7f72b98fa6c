package app.codec;

import common.ValueSource;

import load.Options;

/**
 * Maps a value source to a new one under the given load options.
 */
public interface Transformer {
    ValueSource transform(final ValueSource valueSource, final Options options);
}
