/*
 * Static operations on Vector3f, Vector4f and Matrix4f, each building its result from the
 * component fields. The Vector4f overloads cut w off with xyz, run the Vector3f operation and wrap
 * the result again with w1. Matrices are read row by row, as m[4 * row + column]. multPoint and
 * multArrow lift a Vector3f to four components with w = 1 or w = 0, multiply, and drop the
 * resulting w without dividing by it. inverse does its elimination in doubles and narrows to float
 * only at the end.
 */
package algebra;

/**
 * Vector and matrix operations. Every operation returns a new instance. The operations on
 * Vector4f work on x, y and z alone and return w = 1.
 */
public class Algebra {

    public static float dot(final Vector3f a, final Vector3f b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    /**
     * The dot product of a vector with itself, its squared length.
     */
    public static float dot1(final Vector3f a) {
        return dot(a, a);
    }

    public static Vector3f sum(final Vector3f a, final Vector3f b) {
        return new Vector3f(a.x + b.x, a.y + b.y, a.z + b.z);
    }

    public static Vector3f substract(final Vector3f a, final Vector3f b) {
        return new Vector3f(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    public static Vector3f neg(final Vector3f a) {
        // Negation keeps the length, so the unit flag of a can be passed on. The other operations
        // here build their results through the three-argument constructor.
        return new Vector3f(-a.x, -a.y, -a.z, a.isUnit());
    }

    public static Vector3f scalar(final Vector3f a, final float s) {
        return new Vector3f(s * a.x, s * a.y, s * a.z);
    }

    public static Vector3f cross(final Vector3f a, final Vector3f b) {
        return new Vector3f(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    public static float length(final Vector3f a) {
        return (float) Math.sqrt(dot1(a));
    }

    /**
     * A vector already flagged as unit is returned as it is; otherwise the result carries the flag.
     */
    public static Vector3f unit(final Vector3f a) {
        // The flag lets an already normalised vector skip the square root.
        if (a.isUnit()) {
            return a;
        }
        // For a zero vector l is 0, and float division then gives NaN components.
        final float l = length(a);
        return new Vector3f(a.x / l, a.y / l, a.z / l, true);
    }

    public static boolean isUnit(final Vector3f a) {
        // Without the flag this falls back to comparing the length with 1 through
        // FloatUtil.equalFloat.
        return a.isUnit() || FloatUtil.equalFloat(1, length(a));
    }

    public static float cosAngle(final Vector3f a, final Vector3f b) {
        return dot(a, b) / (length(a) * length(b));
    }

    /**
     * The angle in radians, in [0, π].
     */
    public static float angle(final Vector3f a, final Vector3f b) {
        // Rounding can push the cosine of two parallel vectors slightly past 1, where acos would
        // return NaN, so the cosine is clamped first.
        return (float) Math.acos(Math.max(-1, Math.min(1, cosAngle(a, b))));
    }

    public static Vector3f min(final Vector3f a, final Vector3f b) {
        return new Vector3f(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z));
    }

    public static Vector3f max(final Vector3f a, final Vector3f b) {
        return new Vector3f(Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
    }

    /**
     * Returns p moved eps along dir.
     */
    public static Vector3f perturb(final Vector3f p, final Vector3f dir, final float eps) {
        // Example: p = (1, 0, 0), dir = (0, 1, 1.5) and eps = 2 give (1, 2, 3).
        return sum(p, scalar(dir, eps));
    }

    /**
     * Reflects the direction d about the unit normal n: d - 2 (d·n) n.
     */
    public static Vector3f mirror(final Vector3f d, final Vector3f n) {
        // Example: d = (1, -1, 0) and n = (0, 1, 0) give d·n = -1, so the result is d + 2n = (1,
        // 1, 0).
        return substract(d, scalar(n, 2 * dot(d, n)));
    }

    private static Vector3f xyz(final Vector4f a) {
        return new Vector3f(a.x, a.y, a.z);
    }

    /**
     * Goes through the three-argument Vector4f constructor, which sets w to 1 as the class comment
     * says.
     */
    private static Vector4f w1(final Vector3f a) {
        return new Vector4f(a.x, a.y, a.z);
    }

    public static float dot(final Vector4f a, final Vector4f b) {
        return dot(xyz(a), xyz(b));
    }

    public static Vector4f sum(final Vector4f a, final Vector4f b) {
        return w1(sum(xyz(a), xyz(b)));
    }

    public static Vector4f substract(final Vector4f a, final Vector4f b) {
        return w1(substract(xyz(a), xyz(b)));
    }

    public static Vector4f neg(final Vector4f a) {
        return w1(neg(xyz(a)));
    }

    public static Vector4f scalar(final Vector4f a, final float s) {
        return w1(scalar(xyz(a), s));
    }

    public static Vector4f cross(final Vector4f a, final Vector4f b) {
        return w1(cross(xyz(a), xyz(b)));
    }

    public static float length(final Vector4f a) {
        return length(xyz(a));
    }

    public static Vector4f unit(final Vector4f a) {
        return w1(unit(xyz(a)));
    }

    public static boolean isUnit(final Vector4f a) {
        return isUnit(xyz(a));
    }

    public static float cosAngle(final Vector4f a, final Vector4f b) {
        return cosAngle(xyz(a), xyz(b));
    }

    public static float angle(final Vector4f a, final Vector4f b) {
        return angle(xyz(a), xyz(b));
    }

    public static Matrix4f multMatrix(final Matrix4f a, final Matrix4f b) {
        final float[] c = new float[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                for (int k = 0; k < 4; k++) {
                    // Entry (i, j) is row i of a dotted with column j of b, so a vector multiplied
                    // by the product is transformed by b first and then by a.
                    c[4 * i + j] += a.m[4 * i + k] * b.m[4 * k + j];
                }
            }
        }
        // The package-private constructor keeps c as the matrix's own array.
        return new Matrix4f(c);
    }

    public static Vector4f multVector4f(final Matrix4f a, final Vector4f v) {
        final float[] c = new float[4];
        for (int i = 0; i < 4; i++) {
            // Component i is row i of the matrix dotted with (x, y, z, w).
            c[i] = a.m[4 * i] * v.x + a.m[4 * i + 1] * v.y + a.m[4 * i + 2] * v.z + a.m[4 * i + 3] * v.w;
        }
        return new Vector4f(c);
    }

    /**
     * Transforms a point (w = 1), so translations apply.
     */
    public static Vector3f multPoint(final Matrix4f a, final Vector3f p) {
        // With w = 1, column 3 of the matrix, which holds the translation, is added in.
        final Vector4f r = multVector4f(a, new Vector4f(p.x, p.y, p.z, 1));
        return new Vector3f(r.x, r.y, r.z);
    }

    /**
     * Transforms a direction or normal (w = 0), so translations do not apply.
     */
    public static Vector3f multArrow(final Matrix4f a, final Vector3f d) {
        // With w = 0, column 3 is multiplied by zero, so translations drop out.
        final Vector4f r = multVector4f(a, new Vector4f(d.x, d.y, d.z, 0));
        return new Vector3f(r.x, r.y, r.z);
    }

    public static Matrix4f transpose(final Matrix4f a) {
        final float[] c = new float[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                c[4 * j + i] = a.m[4 * i + j];
            }
        }
        return new Matrix4f(c);
    }

    /**
     * Gauss-Jordan elimination with partial pivoting.
     *
     * @throws SingularMatrixException
     *             if the matrix has no inverse
     */
    public static Matrix4f inverse(final Matrix4f a) {
        final double[][] t = new double[4][8];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                t[i][j] = a.m[4 * i + j];
            }
            t[i][4 + i] = 1;
        }
        for (int col = 0; col < 4; col++) {
            int pivot = col;
            // Partial pivoting picks the row whose entry in this column has the largest magnitude,
            // at or below the diagonal, which limits rounding error.
            for (int row = col + 1; row < 4; row++) {
                if (Math.abs(t[row][col]) > Math.abs(t[pivot][col])) {
                    pivot = row;
                }
            }
            // A best pivot smaller than 1e-12 in magnitude is taken as zero, and the matrix is
            // reported as singular.
            if (Math.abs(t[pivot][col]) < 1e-12) {
                throw new SingularMatrixException("Matrix is singular.");
            }
            final double[] swap = t[col];
            t[col] = t[pivot];
            t[pivot] = swap;
            final double p = t[col][col];
            // Scales the whole pivot row, both halves, so that its diagonal entry becomes 1.
            for (int j = 0; j < 8; j++) {
                t[col][j] /= p;
            }
            // Clears this column in every other row, those above as well as those below, so no
            // back substitution is needed afterwards.
            for (int row = 0; row < 4; row++) {
                if (row != col) {
                    final double f = t[row][col];
                    for (int j = 0; j < 8; j++) {
                        t[row][j] -= f * t[col][j];
                    }
                }
            }
        }
        // The right half now holds the inverse and is narrowed to float.
        final float[] c = new float[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                c[4 * i + j] = (float) t[i][4 + j];
            }
        }
        return new Matrix4f(c);
    }
}
