/*
 * Marks a three-component tuple as a position; each constructor hands its values or source tuple
 * straight to Tuple3f.
 */
package algebra;

public class Point3f extends Tuple3f {

    public Point3f() {
        super();
    }

    public Point3f(float x, float y, float z) {
        super(x, y, z);
    }

    public Point3f(Point3f p) {
        super(p);
    }

    public Point3f(Tuple3f t) {
        super(t);
    }

    public Point3f(float[] p) {
        super(p);
    }

}
