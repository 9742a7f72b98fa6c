/*
 * Precomputes ln 2 and roots of the double epsilon ulp(1.0) = 2^-52: SQRT_EPSILON = 2^-26,
 * FOURTH_ROOT_EPSILON = 2^-13, and their inverses 2^26 and 2^13.
 */
package math.constants;

public abstract class MathConstants {

    public static final double LN_2;
    public static final double SQRT_EPSILON;
    public static final double FOURTH_ROOT_EPSILON;
    public static final double INV_SQRT_EPSILON;
    public static final double INV_FOURTH_ROOT_EPSILON;

    static {
        LN_2 = Math.log(2.0d);
        SQRT_EPSILON = Math.sqrt(Math.ulp(1.0d));
        FOURTH_ROOT_EPSILON = Math.sqrt(SQRT_EPSILON);
        INV_SQRT_EPSILON = 1 / SQRT_EPSILON;
        INV_FOURTH_ROOT_EPSILON = 1 / FOURTH_ROOT_EPSILON;
    }
}
