/*
 * Carries a result and label for Lifecycle; m stores the result and re-enters its h with itself.
 */
package app.map;

public final class ContinuationState2 extends ra.c_2 {
    public final Lifecycle owner;
    public Object result;
    public int label;

    public ContinuationState2(Lifecycle owner, pa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        // Sets the top bit and keeps the low bits, e.g. label 2 becomes 0x80000002.
        label |= Integer.MIN_VALUE;
        return owner.h(null, this);
    }
}
