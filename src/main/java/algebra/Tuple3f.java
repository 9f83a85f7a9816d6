/*
 * A mutable triple of public float components whose equals compares each component through
 * FloatUtil.equalFloat, while hashCode mixes the exact bits with the multiplier 31. The copy
 * constructors take the values, not the source.
 */
package algebra;

import java.io.Serializable;

/**
 * Three float components; components compare within FloatUtil's epsilon.
 */
public class Tuple3f implements Serializable {

    public float x, y, z;

    public Tuple3f() {
    }

    public Tuple3f(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Reads t[0] to t[2]: a shorter array throws ArrayIndexOutOfBoundsException, and any extra
     * entries are ignored.
     */
    public Tuple3f(final float[] t) {
        this(t[0], t[1], t[2]);
    }

    public Tuple3f(final Tuple3f t) {
        this(t.x, t.y, t.z);
    }

    /**
     * Returns a new array { x, y, z }.
     */
    public float[] getArray() {
        // A new array on every call, so writing to it leaves the tuple unchanged.
        return new float[] { x, y, z };
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof Tuple3f) {
            final Tuple3f that = (Tuple3f) other;
            return FloatUtil.equalFloat(x, that.x) && FloatUtil.equalFloat(y, that.y)
                    && FloatUtil.equalFloat(z, that.z);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (31 * Float.hashCode(x) + Float.hashCode(y)) * 31 + Float.hashCode(z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
