/*
 * Four-component vector over Tuple4f, whose three-argument constructor fills w with 1, so the axis
 * constants O, I, J and K all carry w = 1.
 */
package algebra;

/**
 * A geometric vector in 4D Euclidian space; the homogeneous coordinate defaults to 1.
 */
public class Vector4f extends Tuple4f {

    public static final Vector4f O = new Vector4f(0, 0, 0);
    public static final Vector4f I = new Vector4f(1, 0, 0);
    public static final Vector4f J = new Vector4f(0, 1, 0);
    public static final Vector4f K = new Vector4f(0, 0, 1);

    public Vector4f(final float x, final float y, final float z, final float w) {
        super(x, y, z, w);
    }

    /**
     * With w = 1, a translation matrix moves the vector; the tests expect translate(1, 2, 3) to
     * take (0, 0, 0) to (1, 2, 3).
     */
    public Vector4f(final float x, final float y, final float z) {
        super(x, y, z, 1);
    }

    public Vector4f(final float[] v) {
        super(v);
    }

    public Vector4f(final Vector4f v) {
        super(v);
    }

    public Vector4f(final Tuple4f t) {
        super(t);
    }

}
