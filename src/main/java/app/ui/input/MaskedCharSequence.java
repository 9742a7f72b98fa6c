/*
 * Shows a bullet at every index and takes its length from the wrapped text, which must be set
 * before use.
 */
package app.ui.input;

public final class MaskedCharSequence implements CharSequence {
    public CharSequence text;

    @Override
    public char charAt(int index) {
        return '•';
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }
}
