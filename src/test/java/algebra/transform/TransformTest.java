/*
 * Checks that composing scales, translations and X rotations by matrix multiplication equals the
 * single combined transform, and that each factory call returns a distinct object. The last line
 * only prints a product and asserts nothing.
 */
package algebra.transform;

import algebra.Algebra;
import algebra.Vector4f;

import org.junit.Assert;
import org.junit.Test;

public class TransformTest {

    @Test
    public void test() {
        Assert.assertEquals(Transform.scale(10, 10, 1), Algebra.multMatrix(Transform.scale(10, 1, 1), Transform.scale(1, 10, 1)));
        Assert.assertEquals(Transform.translate(10, 0, 10), Algebra.multMatrix(Transform.translate(10, 0, 0), Transform.translate(0, 0, 10)));
        Assert.assertEquals(Transform.rotateX(90), Algebra.multMatrix(Transform.rotateX(45), Transform.rotateX(45)));
        // assertNotSame compares references, so a factory that handed back one shared matrix would
        // fail here.
        Assert.assertNotSame(Transform.identity(), Transform.identity());
        Assert.assertNotSame(Transform.empty(), Transform.empty());
        Assert.assertNotSame(Transform.scale(1, 1, 1), Transform.scale(1, 1, 1));
        System.out.println(Algebra.multVector4f(Algebra.multMatrix(Transform.translate(30, 0, 0), Transform.scale(0.9f,1,1)), new Vector4f(1, 1, 1, 0)));
    }

}
