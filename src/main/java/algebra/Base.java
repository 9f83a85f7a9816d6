/*
 * Holds three vectors u, v, w as a frame, either stored as given or built from a direction and a
 * helper vector using Algebra's unit and cross products; equality compares u, v and w in turn, and
 * toString prints them in brackets.
 */
package algebra;

import java.io.Serializable;

public class Base implements Serializable {

    public final Vector3f u, v, w;
    public static final Base STANDARD = new Base(Vector3f.I, Vector3f.J,
            Vector3f.K);

    /**
     * Creates a base such that w goes in the direction of the input vector and
     * u is perpendicular with v.
     */
    public Base(final Vector3f a, final Vector3f b) {
        this.w = Algebra.unit(a);
        final Vector3f bxw = Algebra.cross(b, w);
        this.u = Algebra.unit(bxw);
        this.v = Algebra.cross(w, u);
    }

    /**
     * Stores the vectors as passed, with no check that they are unit or perpendicular.
     */
    public Base(final Vector3f u, final Vector3f v, final Vector3f w) {
        this.u = u;
        this.v = v;
        this.w = w;
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof Base) {
            final Base that = (Base) other;
            if (!this.u.equals(that.u)) {
                return false;
            }
            if (!this.v.equals(that.v)) {
                return false;
            }
            if (!this.w.equals(that.w)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return new StringBuilder("[").append(u.toString()).append("; ").append(
                v.toString()).append("; ").append(w.toString()).append("]")
                .toString();
    }
}
