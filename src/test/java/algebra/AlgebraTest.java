/*
 * JUnit tests that check Algebra's vector and matrix operations against hand-computed values and
 * algebraic identities. Transform supplies identity, zero, scale and translation matrices, and
 * RandomVectors supplies a seeded unit vector. Float results are compared within 0.0001, and whole
 * vectors and matrices through equals.
 */
package algebra;

import algebra.transform.Transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import util.RandomVectors;

public class AlgebraTest {

    public static final float epsilon = 0.0001f;

    @Test
    public void vectorMath() {
        final Vector4f unitv = new Vector4f(1, 0, 0);
        final Vector4f nullv = new Vector4f(0, 0, 0);
        final Vector4f av = new Vector4f(1, 3, 9);
        final Vector4f bv = new Vector4f(8, 4, 2);

        assertEquals(1.0, Algebra.dot(unitv, unitv), epsilon);
        assertEquals(0.0, Algebra.dot(unitv, nullv), epsilon);
        assertEquals(0.0, Algebra.dot(nullv, unitv), epsilon);
        // Each Vector4f here has w = 1, so these dot checks expect w to be ignored; counting it
        // would make dot(unitv, unitv) equal 2.
        assertEquals(av.x, Algebra.dot(av, unitv), epsilon);
        assertEquals(Algebra.dot(av, bv), Algebra.dot(bv, av), epsilon);

        assertEquals(new Vector4f(0, 0, 0), Algebra.sum(av, Algebra.neg(av)));
        assertEquals(Algebra.sum(av, Algebra.neg(bv)), Algebra.substract(av,
                bv));
        assertEquals(new Vector4f(1, 0, 0), Algebra.cross(new Vector4f(0, 1, 0),
                new Vector4f(0, 0, 1)));
        assertEquals(50.0, Algebra.length(new Vector4f(0, 50, 0)), epsilon);
        // For 3-4-5 scaling, √(40² + 30²) = 50. Including w = 1 would give √2501 ≈ 50.01, outside
        // the tolerance.
        assertEquals(50.0, Algebra.length(new Vector4f(0, 40, 30)), epsilon);

        assertEquals(1.0, Algebra.cosAngle(av, Algebra.scalar(av, 0.3f)),
                epsilon);
        // (1, 1, 0) · (−1, 1, 0) = 0, so these vectors are perpendicular.
        assertEquals(0.0, Algebra.cosAngle(new Vector4f(1, 1, 0),
                new Vector4f(-1, 1, 0)), epsilon);
        // A negative scale reverses the direction, giving an angle of π.
        assertEquals(Math.PI, Algebra.angle(av, Algebra.scalar(av, -1.3f)),
                epsilon);

        assertEquals(unitv, Algebra.unit(unitv));
        assertEquals(Algebra.cosAngle(Algebra.unit(av), bv), Algebra.cosAngle(
                av, Algebra.unit(bv)), epsilon);
        assertEquals(1.0, Algebra.length(Algebra.unit(bv)), epsilon);

        assertTrue(Algebra.isUnit(unitv));
        assertTrue(Algebra.isUnit(Algebra.neg(unitv)));
        // The fixed seed makes the random unit vector the same on every run.
        assertTrue(Algebra.isUnit(new RandomVectors(1L).nextUnit4f()));
    }

    @Test
    public void matrixMath() {
        final Matrix4f unitm = Transform.identity();
        final Matrix4f nullm = Transform.empty();
        final Matrix4f am = new Matrix4f(1, 5, 8, 7, 4, 5, 6, 5, 2, 3, 8, 5, 4,
                2, 6, 5);
        final Matrix4f bm = new Matrix4f(8, 4, 2, 3, 5, 1, 7, 9, 8, 5, 2, 4, 6,
                3, 2, 0);
        final Matrix4f cm = new Matrix4f(9, 8, 7, 4, 5, 6, 3, 2, 1, 4, 5, 8, 7,
                6, 3, 2);

        assertEquals(unitm, Algebra.multMatrix(unitm, unitm));
        assertEquals(am, Algebra.multMatrix(am, unitm));
        assertEquals(am, Algebra.multMatrix(unitm, am));
        assertEquals(nullm, Algebra.multMatrix(am, nullm));
        assertEquals(nullm, Algebra.multMatrix(nullm, am));

        // Matrix products are expected to be associative but not commutative.
        assertFalse(Algebra.multMatrix(am, bm).equals(
                Algebra.multMatrix(bm, am)));
        assertEquals(Algebra.multMatrix(am, Algebra.multMatrix(bm, cm)),
                Algebra.multMatrix(Algebra.multMatrix(am, bm), cm));
    }

    @Test
    public void mtrxvecMath() {
        final Vector4f unitv = new Vector4f(1, 0, 0);
        final Vector4f nullv = new Vector4f(0, 0, 0);
        final Vector4f av = new Vector4f(1, 3, 9);
        final Matrix4f unitm = Transform.identity();
        final Matrix4f nullm = Transform.empty();

        assertEquals(av, Algebra.multVector4f(unitm, av));
        // The zero matrix also clears w, so the expected value needs the four-argument
        // constructor.
        assertEquals(new Vector4f(0, 0, 0, 0), Algebra.multVector4f(nullm, av));
        assertEquals(new Vector4f(3, 0, 0), Algebra.multVector4f(
                Transform.scale(3), unitv));
        // The translation lands on the origin because its w = 1 picks up the translation column.
        assertEquals(new Vector4f(1, 2, 3), Algebra.multVector4f(
                Transform.translate(1, 2, 3), nullv));
    }

    @Test
    public void base() {
        final Base sillyBase = new Base(Base.STANDARD.w, Base.STANDARD.v);
        assertEquals(Base.STANDARD, sillyBase);

        // The length of a and the part of b along w do not matter: w = unit(0, 0, 5) = K, b × K =
        // (50, 0, 0) normalizes to I, and K × I = J.
        final Base fromSkewed = new Base(new Vector3f(0, 0, 5), new Vector3f(0,
                50, -3));
        assertEquals(Base.STANDARD, fromSkewed);
    }
}
