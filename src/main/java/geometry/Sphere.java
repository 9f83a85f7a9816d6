/*
 * Intersects rays with a sphere of centre m and radius r by solving the quadratic in t and keeping
 * a non-negative root. Hits are wrapped in an inner result class that derives the normal and
 * spherical texture coordinates from the hit point. The bounds form the cube of side 2r around m.
 */
package geometry;

import static algebra.Algebra.*;

import algebra.TexCoord2f;
import algebra.Vector3f;

import geometry.ray.Ray;
import geometry.ray.RayResult;

public class Sphere extends Geometry {

    public final Vector3f m;
    public final float r;
    private final float area;

    public Sphere(final Vector3f m, final float r) {
        this.m = m;
        this.r = r;
        area = (float) (4 * Math.PI * r * r);
    }

    public RayResult intersect(final Ray ray) {

        final double a = dot1(ray.d);
        final double b = 2 * dot(ray.d, substract(ray.e, m));
        final double c = dot1(substract(ray.e, m)) - r * r;
        final double discr = b * b - 4 * a * c;

        if (discr < 0) return null;

        // q/a and c/q are the two roots. For centre (0,0,20), r = 1 and a ray from the origin
        // along +z, b = -40, c = 399, discr = 4 and q = 19, so t = 19 and the far root 21 is only
        // a fallback.
        final float q = (float) (-.5 * (b - (b < 0 ? -1 : 1) * Math.sqrt(discr)));
        float t = (float) (q / a);
        if (t < 0) t = (float) (c / q);

        if (t < 0) return null;

        return new RaySphereResult(ray, t, this);
    }

    public class RaySphereResult extends RayResult {

        public RaySphereResult(Ray ray, float t, Geometry hit) {
            super(ray, t, hit);
        }

        public Vector3f calcNormal() {
            return unit(substract(getObjectLocation(), m));
        }

        @Override
        protected TexCoord2f calcTexCoord() {
            double cosTheta = (getObjectLocation().z - m.z) / r;
            // Clamping stops rounding that pushes cosTheta past ±1 from making acos return NaN.
            double theta = Math.acos(Math.max(-1, Math.min(1, cosTheta))); // [0..PI]
            double phi = Math.atan2(getObjectLocation().y - m.y, getObjectLocation().x - m.x); // [-PI..PI]
            if (phi < 0) {
                phi += 2 * Math.PI; // Normalize to [0..2PI]
            }

            final double invPI = 1 / Math.PI;
            double u = phi * 0.5 * invPI; // [0..1]
            // v is 1 at the top pole (z = m.z + r) and 0 at the bottom; u is 0 on the +x side and
            // 0.25 on the +y side.
            double v = (Math.PI - theta) * invPI; // [0..1]

            return new TexCoord2f((float) u, (float) v);
        }
    }

    @Override
    public Vector3f getMin() {
        return substract(m, new Vector3f(r, r, r));
    }

    @Override
    public Vector3f getMax() {
        return sum(m, new Vector3f(r, r, r));
    }

    @Override
    public float getArea() {
        return area;
    }
}
