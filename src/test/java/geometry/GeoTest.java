/*
 * Tests ray intersection against a sphere, a sphere seen from inside and a triangle. They compare
 * hit distances within delta and check that misses return null, that normals have unit length and
 * that results refer back to the shape that was hit.
 */
package geometry;

import static algebra.Algebra.*;

import algebra.Algebra;
import algebra.Vector3f;

import geometry.ray.Ray;
import geometry.ray.TestRay;

import org.junit.Assert;
import org.junit.Test;

public class GeoTest {

    public static final float delta = 0.0001f;

    @Test
    public void sphere() {
        Geometry sphere = new Sphere(
                new Vector3f(0, 0, 20),
                1);

        Ray rayFull = new TestRay(Vector3f.O, new Vector3f(0, 0, 1));
        // Starts at x = 1, the sphere's radius, so it grazes the side: discr is 0 and the single
        // root is t = 20.
        Ray rayTangent = new TestRay(new Vector3f(1, 0, 0), new Vector3f(0, 0, 1));
        Ray rayTangentBot = new TestRay(new Vector3f(-1, 0, 0), new Vector3f(0, 0, 1));
        // An offset of √2 from the axis exceeds r = 1: c = 401 and b = -40, so discr = -4 and
        // intersect returns null.
        Ray rayMiss = new TestRay(new Vector3f(1, 1, 0), new Vector3f(0, 0, 1));
        Ray rayWhatever = new TestRay(new Vector3f(0.5f, 0.5f, 0), new Vector3f(0, 0, 1));

        Assert.assertEquals(19, sphere.intersect(rayFull).t, delta);
        Assert.assertEquals(20, sphere.intersect(rayTangent).t, delta);
        Assert.assertEquals(20, sphere.intersect(rayTangentBot).t, delta);
        Assert.assertEquals(null, sphere.intersect(rayMiss));
        Assert.assertTrue(Algebra.isUnit(sphere.intersect(rayWhatever).getNormal()));
        Assert.assertEquals(sphere, sphere.intersect(rayWhatever).hit);
    }

    @Test
    public void negaSphereSeenFromItsCentreIsHitAtItsRadius() {
        // From the centre b is zero; the wall lies r away in every direction.
        Geometry dome = new NegaSphere(new Vector3f(0, 0, 20), 5);
        // Here c/q is -5, so that root is rejected and q/a = 5 is returned.
        Assert.assertEquals(5, dome.intersect(new TestRay(new Vector3f(0, 0, 20), Vector3f.J)).t, delta);
    }

    @Test
    public void tri() {
        // The vertices lie on the three unit axes, so the face lies in the plane x + y + z = 1.
        Geometry tri = new Triangle(Vector3f.I, Vector3f.J, Vector3f.K, Vector3f.I, Vector3f.J, Vector3f.K);

        Ray rayFull = new TestRay(Vector3f.O, unit(new Vector3f(1, 1, 1)));
        Ray rayWE = new TestRay(Vector3f.O, unit(new Vector3f(5, 3, 9)));
        // This ray meets the plane at (5, -3, 9)/11, where beta = -3/11 is below -epsilon, so
        // there is no hit.
        Ray rayMiss = new TestRay(Vector3f.O, unit(new Vector3f(5, -3, 9)));

        Ray rayTanPA = new TestRay(Vector3f.O, Vector3f.I);
        Ray rayTanPB = new TestRay(Vector3f.O, Vector3f.J);
        Ray rayTanPC = new TestRay(Vector3f.O, Vector3f.K);
        // Passes through (0.5, 0.5, 0), the midpoint of edge I–J, which is √0.5 from the origin.
        Ray rayTanBA = new TestRay(Vector3f.O, unit(new Vector3f(1, 1, 0)));
        Ray rayTanBB = new TestRay(Vector3f.O, unit(new Vector3f(0, 1, 1)));
        Ray rayTanBC = new TestRay(Vector3f.O, unit(new Vector3f(1, 0, 1)));

        // The direction has y = 0, so the ray meets edge I–K at (5, 0, 3)/8 with beta = 0.
        Ray rayTanWE = new TestRay(Vector3f.O, unit(new Vector3f(5, 0, 3)));

        Assert.assertEquals(Math.sqrt(1f / 3f), tri.intersect(rayFull).t, delta);
        // Axis rays hit a vertex exactly, where one barycentric weight is 1 and the other two are
        // 0.
        Assert.assertEquals(1, tri.intersect(rayTanPA).t, delta);
        Assert.assertEquals(1, tri.intersect(rayTanPB).t, delta);
        Assert.assertEquals(1, tri.intersect(rayTanPC).t, delta);
        Assert.assertEquals(Math.sqrt(.5f), tri.intersect(rayTanBA).t, delta);
        Assert.assertEquals(Math.sqrt(.5f), tri.intersect(rayTanBB).t, delta);
        Assert.assertEquals(Math.sqrt(.5f), tri.intersect(rayTanBC).t, delta);

        Assert.assertEquals(tri, tri.intersect(rayTanWE).hit);

        Assert.assertTrue(isUnit(tri.intersect(rayWE).getNormal()));

        Assert.assertEquals(null, tri.intersect(rayMiss));

        Assert.assertEquals(.5f, new Triangle(Vector3f.I, Vector3f.J, Vector3f.O, Vector3f.I, Vector3f.J, Vector3f.K).getArea(), delta);
    }

}
