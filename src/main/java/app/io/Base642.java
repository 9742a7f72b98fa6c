package app.io;

import okio.ByteString;

/**
 * Base64 alphabets. Only the standard alphabet is kept; the URL-safe one is encoded and discarded.
 */
public abstract class Base642 {
    public static final byte[] STANDARD_ALPHABET;

    static {
        ByteString empty = ByteString.EMPTY;
        // Index 0–63 maps to a symbol, so a 6-bit group indexes this array directly. For example,
        // 26 gives 'a'.
        STANDARD_ALPHABET = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
