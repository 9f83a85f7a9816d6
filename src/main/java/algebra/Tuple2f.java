/*
 * A mutable pair of public float components whose equals compares each component through
 * FloatUtil.equalFloat, while hashCode mixes the exact bits with the multiplier 31.
 */
package algebra;

import java.io.Serializable;

/**
 * Two float components; components compare within FloatUtil's epsilon.
 */
public class Tuple2f implements Serializable {

    public float x, y;

    public Tuple2f() {
    }

    public Tuple2f(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Reads t[0] and t[1] only: an array shorter than two throws ArrayIndexOutOfBoundsException,
     * and any extra entries are ignored.
     */
    public Tuple2f(final float[] t) {
        this(t[0], t[1]);
    }

    public Tuple2f(final Tuple2f t) {
        this(t.x, t.y);
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof Tuple2f) {
            final Tuple2f that = (Tuple2f) other;
            return FloatUtil.equalFloat(x, that.x) && FloatUtil.equalFloat(y, that.y);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(x) + Float.hashCode(y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
