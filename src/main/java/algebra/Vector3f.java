package algebra;

/**
 * A geometric vector in 3D Euclidian space. Homogeneous coordinate is implicit.
 */
public class Vector3f extends Tuple3f {

    /**
     * Built with the three-argument constructor, so even I, J and K report isUnit as false.
     */
    public static final Vector3f O = new Vector3f(0, 0, 0);
    public static final Vector3f I = new Vector3f(1, 0, 0);
    public static final Vector3f J = new Vector3f(0, 1, 0);
    public static final Vector3f K = new Vector3f(0, 0, 1);

    /** An implicit access to boolean indicating that this vector can be interpreted as a unit vector without danger. */
    private final boolean isUnit;

    /** Creates the null vector and is not appropriate as a unit vector. */
    public Vector3f() {
        super();
        this.isUnit = false;
    }

    public Vector3f(final float x, final float y, final float z) {
        super(x, y, z);
        this.isUnit = false;
    }

    /**
     * isUnit is stored as given; the length is never checked against it.
     */
    public Vector3f(final float x, final float y, final float z, final boolean isUnit) {
        super(x, y, z);
        this.isUnit = isUnit;
    }

    /**
     * Copying drops the unit flag; the two-argument form keeps it.
     */
    public Vector3f(final Vector3f v) {
        super(v);
        this.isUnit = false;
    }

    /**
     * Creates a vector with implicit is unit characteristics.
     */
    public Vector3f(final Vector3f v, final boolean isUnit) {
        super(v);
        this.isUnit = isUnit;
    }

    public Vector3f(final Tuple3f t) {
        super(t);
        this.isUnit = false;
    }

    public boolean isUnit() {
        return this.isUnit;
    }

}
