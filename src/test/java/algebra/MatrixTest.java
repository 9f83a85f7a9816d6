/*
 * Checks Algebra's matrix inverse, transpose and point and arrow transforms, the shapes
 * RandomVectors produces, and the values of HaltonSequence. Every float comparison relies on the
 * epsilon-based equals of Matrix4f and Vector3f.
 */
package algebra;

import algebra.transform.Transform;

import org.junit.Assert;
import org.junit.Test;

import util.HaltonSequence;
import util.RandomVectors;

public class MatrixTest {

    /**
     * A non-singular fixture; its transpose is spelled out in transposeSwapsRowsAndColumns.
     */
    private static final Matrix4f A = new Matrix4f(1, 5, 8, 7, 4, 5, 6, 5, 2, 3, 8, 5, 4, 2, 6, 5);

    @Test
    public void inverseUndoesTheMatrix() {
        Assert.assertEquals(Transform.identity(), Algebra.multMatrix(A, Algebra.inverse(A)));
        // Scale first, then rotate, then translate; the inverse must undo the whole chain.
        Matrix4f moved = Algebra.multMatrix(Transform.translate(1, 2, 3), Algebra.multMatrix(
                Transform.rotateZ(0.7f), Transform.scale(2, 3, 4)));
        Assert.assertEquals(Transform.identity(), Algebra.multMatrix(Algebra.inverse(moved), moved));
        Assert.assertEquals(Transform.translate(-1, -2, -3), Algebra.inverse(Transform.translate(1, 2, 3)));
    }

    @Test(expected = SingularMatrixException.class)
    public void singularMatrixHasNoInverse() {
        // The last row is the sum of the first two.
        Algebra.inverse(new Matrix4f(1, 2, 3, 4, 0, 1, 0, 1, 2, 0, 1, 0, 1, 3, 3, 5));
    }

    @Test
    public void transposeSwapsRowsAndColumns() {
        // Row i of the expected matrix is column i of A; for example, column 0 of A is 1, 4, 2, 4.
        Assert.assertEquals(new Matrix4f(1, 4, 2, 4, 5, 5, 3, 2, 8, 6, 8, 6, 7, 5, 5, 5), Algebra.transpose(A));
    }

    @Test
    public void pointsMoveAndArrowsTurn() {
        // The point (1, 0, 0) turns to (0, 1, 0) and then moves by (1, 2, 3) to (1, 3, 3), while
        // the arrow only turns.
        Matrix4f m = Algebra.multMatrix(Transform.translate(1, 2, 3), Transform.rotateZ((float) (Math.PI / 2)));
        Assert.assertEquals(new Vector3f(1, 3, 3), Algebra.multPoint(m, Vector3f.I));
        Assert.assertEquals(Vector3f.J, Algebra.multArrow(m, Vector3f.I));
        Assert.assertEquals(Vector3f.K, Algebra.multArrow(Transform.rotateX((float) (Math.PI / 2)), Vector3f.J));
        Assert.assertEquals(new Vector3f(1, 2, 3), Algebra.perturb(Vector3f.I, new Vector3f(0, 1, 1.5f), 2));
        Assert.assertEquals(new Vector3f(1, 1, 0), Algebra.mirror(new Vector3f(1, -1, 0), Vector3f.J));
    }

    @Test
    public void randomVectorsKeepTheirShape() {
        RandomVectors random = new RandomVectors(7L);
        Vector3f n = Algebra.unit(new Vector3f(1, 2, 3));
        for (int i = 0; i < 100; i++) {
            Assert.assertTrue(Algebra.isUnit(random.nextUnit3f()));
            Vector3f circle = random.nextCircle3f(n);
            Assert.assertTrue(Algebra.isUnit(circle));
            Assert.assertEquals(0, Algebra.dot(circle, n), 0.0001);
            Assert.assertEquals(0, Algebra.dot(random.nextGauss3f(n), n), 0.0001);
            Vector3f p = random.next3f();
            // next3f stays within [-1, 1]³, so clamping with max and then min must leave p
            // unchanged.
            Assert.assertEquals(p, Algebra.min(Algebra.max(p, new Vector3f(-1, -1, -1)), new Vector3f(1, 1, 1)));
        }
        // Two generators with the same seed must give the same first vector.
        Assert.assertEquals(new RandomVectors(3L).nextUnit3f(), new RandomVectors(3L).nextUnit3f());
    }

    @Test
    public void haltonMirrorsTheDigits() {
        HaltonSequence halton = new HaltonSequence(2);
        // In base 2, the indices 1, 2 and 3 are 1, 10 and 11; mirrored behind the point they
        // become 0.1, 0.01 and 0.11, which are 0.5, 0.25 and 0.75.
        Assert.assertEquals(0.5f, halton.next(), 0);
        Assert.assertEquals(0.25f, halton.next(), 0);
        Assert.assertEquals(0.75f, halton.next(), 0);
        // 6 is 110 in binary, and mirrored it becomes 0.011, which is 0.375.
        Assert.assertEquals(0.375f, halton.get(6), 0);
        // 1/3 + 1/9 is 0.11 in base 3, the mirror of 4, which is written 11 in base 3.
        Assert.assertEquals(1f / 3 + 1f / 9, new HaltonSequence(3, 3).next(), 0.000001);
    }
}
