/*
 * Builds row-major 4x4 matrices for scaling, translation and rotation about x or z, meant to be
 * chained with Algebra.multMatrix. Rotations follow the right-hand rule.
 */
package algebra.transform;

import algebra.Matrix4f;

/**
 * Factories for homogeneous transformation matrices. Angles are in radians, and every call returns
 * a new matrix.
 */
public class Transform {

    public static Matrix4f identity() {
        return scale(1);
    }

    /**
     * The all-zero matrix.
     */
    public static Matrix4f empty() {
        return new Matrix4f(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    public static Matrix4f scale(final float s) {
        return scale(s, s, s);
    }

    public static Matrix4f scale(final float x, final float y, final float z) {
        return new Matrix4f(x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1);
    }

    public static Matrix4f translate(final float x, final float y, final float z) {
        // The offsets sit in column 3, so they reach points, which are lifted with w = 1, but not
        // directions, which are lifted with w = 0.
        return new Matrix4f(1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1);
    }

    public static Matrix4f rotateX(final float a) {
        final float c = (float) Math.cos(a);
        final float s = (float) Math.sin(a);
        // Example: a = π/2 gives c = 0 and s = 1, which maps the y axis (0, 1, 0) to the z axis
        // (0, 0, 1).
        return new Matrix4f(1, 0, 0, 0, 0, c, -s, 0, 0, s, c, 0, 0, 0, 0, 1);
    }

    public static Matrix4f rotateZ(final float a) {
        final float c = (float) Math.cos(a);
        final float s = (float) Math.sin(a);
        // Example: a = π/2 maps the x axis (1, 0, 0) to the y axis (0, 1, 0).
        return new Matrix4f(c, -s, 0, 0, s, c, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1);
    }
}
