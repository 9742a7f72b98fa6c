/*
 * Punycode helpers: bias adaptation, the digit-to-character mapping, and the "xn--" prefix as a
 * ByteString.
 */
package text.punycode;


import okio.ByteString;

public abstract class PunycodeCodec {
    public static final ByteString PREFIX;

    public static int adapt(int delta, int numPoints, boolean first) {
        // Deltas are damped by 700 on the first adaptation and halved after that; the loop divides
        // by 35 and adds 36 to the result until the value is at most 455.
        int scaled = first ? delta / 700 : delta / 2;
        int biased = (scaled / numPoints) + scaled;
        int offset = 0;
        while (biased > 455) {
            biased /= 35;
            offset += 36;
        }
        return ((biased * 36) / (biased + 38)) + offset;
    }

    public static int encodeDigit(int digit) {
        // 0 to 25 map to 'a' to 'z'; 26 to 35 map to '0' to '9', since 26 + 22 = 48; for example,
        // 30 gives '4'.
        if (digit < 26) {
            return digit + 97;
        }
        if (digit >= 36) {
            throw new IllegalStateException(("unexpected digit: " + digit).toString());
        }
        return digit + 22;
    }

    static {
        ByteString byteString = ByteString.EMPTY;
        PREFIX = ByteString.encodeUtf8("xn--");
    }
}
