/*
 * Treats a sphere as seen from inside. It reuses Sphere's centre, radius, bounds and texture
 * mapping, but prefers the far root of the ray–sphere quadratic and reverses the normal.
 */
package geometry;

import static algebra.Algebra.*;

import algebra.Vector3f;

import geometry.ray.Ray;
import geometry.ray.RayResult;

public class NegaSphere extends Sphere {

    public NegaSphere(Vector3f m, float r) {
        super(m, r);
    }

    public RayResult intersect(final Ray ray) {
        final double a = dot1(ray.d);
        final double b = 2 * dot(ray.d, substract(ray.e, m));
        final double c = dot1(substract(ray.e, m)) - r * r;
        final double discr = b * b - 4 * a * c;

        if (discr < 0) return null;

        final float q = (float) (-.5 * (b - (b < 0 ? -1 : 1) * Math.sqrt(discr)));
        // Tries c/q first, the opposite root to Sphere. For a ray at the centre with r = 5, c/q =
        // -5 is rejected and q/a = 5 is used.
        float t = (float) (c / q); // q is zero only when the ray starts on the sphere.
        if (t < 0) t = (float) (q / a);

        if (t < 0) return null;

        return new RayNegaSphereResult(ray, t, this);
    }

    public class RayNegaSphereResult extends Sphere.RaySphereResult {

        public RayNegaSphereResult(Ray ray, float t, Geometry hit) {
            super(ray, t, hit);
        }

        /**
         * The operands are reversed relative to Sphere's normal, so this one faces the centre.
         */
        public Vector3f calcNormal() {
            return unit(substract(m, getObjectLocation()));
        }
    }
}
