/*
 * combineChars packs the chars at i and i + 1 as first * 128 + second, so i + 1 must be a valid
 * index of the string.
 */
package text.punycode;

import result.ResultHolder;

public abstract class UnicodeUtil {
    public static final ResultHolder helper = new ResultHolder();

    public static final int combineChars(int i, String str) {
        return (str.charAt(i) << 7) + str.charAt(i + 1);
    }
}
