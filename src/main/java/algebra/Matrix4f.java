package algebra;

import java.util.Arrays;

/**
 * A 4x4 matrix of floats, stored row by row. Equal matrices agree within FloatUtil's epsilon.
 */
public class Matrix4f {

    /**
     * Entry (row, column) is at m[4 * row + column].
     */
    final float[] m;

    public Matrix4f(final float m00, final float m01, final float m02, final float m03,
            final float m10, final float m11, final float m12, final float m13,
            final float m20, final float m21, final float m22, final float m23,
            final float m30, final float m31, final float m32, final float m33) {
        this.m = new float[] { m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30,
                m31, m32, m33 };
    }

    Matrix4f(final float[] m) {
        this.m = m;
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof Matrix4f) {
            final Matrix4f that = (Matrix4f) other;
            for (int i = 0; i < 16; i++) {
                if (!FloatUtil.equalFloat(this.m[i], that.m[i])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(m);
    }
}
