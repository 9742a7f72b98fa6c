/*
 * Carries a result and label for PrefValueMapper; m stores the result and re-enters that mapper's
 * h with itself.
 */
package app.map;

public final class ContinuationState3 extends ra.c_2 {
    public final PrefValueMapper owner;
    public Object result;
    public int label;

    public ContinuationState3(PrefValueMapper owner, pa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        // Sets the top bit and keeps the low bits, e.g. label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return owner.h(null, this);
    }
}
