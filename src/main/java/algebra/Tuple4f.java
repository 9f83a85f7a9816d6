/*
 * A mutable four-component float tuple whose equals compares x, y, z and w each through
 * FloatUtil.equalFloat. Unlike Tuple2f and Tuple3f, it has no no-argument constructor.
 */
package algebra;

import java.io.Serializable;

/**
 * Four float components; components compare within FloatUtil's epsilon.
 */
public class Tuple4f implements Serializable {

    public float x, y, z, w;

    public Tuple4f(final float x, final float y, final float z, final float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public Tuple4f(final float[] t) {
        this(t[0], t[1], t[2], t[3]);
    }

    public Tuple4f(final Tuple4f t) {
        this(t.x, t.y, t.z, t.w);
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof Tuple4f) {
            final Tuple4f that = (Tuple4f) other;
            return FloatUtil.equalFloat(x, that.x) && FloatUtil.equalFloat(y, that.y)
                    && FloatUtil.equalFloat(z, that.z) && FloatUtil.equalFloat(w, that.w);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the exact float bits of x, y, z and w in that order, multiplying by 31 before each
        // further component.
        return ((31 * Float.hashCode(x) + Float.hashCode(y)) * 31 + Float.hashCode(z)) * 31
                + Float.hashCode(w);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ", " + w + ")";
    }
}
