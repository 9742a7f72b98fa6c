/*
 * Pairs an int value fixed at construction with a mutable selected flag that starts false.
 */
package app.bluetooth;

public final class StatusFlag {

    public final int value;

    public boolean selected;

    public StatusFlag(int i) {
        this.value = i;
    }
}
