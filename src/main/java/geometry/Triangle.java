/*
 * Intersects rays with a triangle that has per-vertex normals and optional texture coordinates.
 * The constructor stores unit normals, precomputes the edge differences from va used by every
 * intersection, and fixes the area. intersect solves for the distance and barycentric weights, and
 * the result object interpolates the normal and texture coordinate from those weights.
 */
package geometry;

import static algebra.Algebra.*;

import algebra.TexCoord2f;
import algebra.Vector3f;

import geometry.ray.Ray;
import geometry.ray.RayResult;

public class Triangle extends Geometry {

    /**
     * Tolerance on t and on the barycentric bounds, so rays through an edge or vertex still count
     * as hits despite float rounding.
     */
    private static final float epsilon = 0.00005F;

    private final Vector3f va, vb, vc;
    private final Vector3f na, nb, nc;
    private final TexCoord2f ta, tb, tc;

    /**
     * a, b, c are the components of va - vb and d, e, f those of va - vc: the first two columns of
     * the Cramer system, fixed per triangle.
     */
    private final float a, b, c, d, e, f;
    private final float area;

    public Triangle(final Vector3f va, final Vector3f vb, final Vector3f vc, final Vector3f na, final Vector3f nb, final Vector3f nc, final TexCoord2f ta, final TexCoord2f tb, final TexCoord2f tc) {
        this.va = va;
        this.vb = vb;
        this.vc = vc;
        this.na = unit(na);
        this.nb = unit(nb);
        this.nc = unit(nc);
        this.ta = ta;
        this.tb = tb;
        this.tc = tc;
        a = va.x - vb.x;
        b = va.y - vb.y;
        c = va.z - vb.z;
        d = va.x - vc.x;
        e = va.y - vc.y;
        f = va.z - vc.z;

        float la = length(substract(va, vb));
        float lb = length(substract(vb, vc));
        float lc = length(substract(vc, va));
        float s = (la + lb + lc) * .5f;
        // Heron's formula. For I, J and the origin the sides are √2, 1 and 1, s ≈ 1.707, and the
        // area is 0.5.
        area = (float) Math.sqrt(s * (s - la) * (s - lb) * (s - lc));

    }

    public Triangle(final Vector3f va, final Vector3f vb, final Vector3f vc, final Vector3f na, final Vector3f nb, final Vector3f nc) {
        this(va, vb, vc, na, nb, nc, null, null, null);
    }

    public Triangle(final Vector3f va, final Vector3f vb, final Vector3f vc) {
        // With no normals given, the face normal (vb - va) × (vc - va) is used for all three
        // vertices, and the main constructor scales each copy to unit length.
        this(va, vb, vc, cross(substract(vb, va), substract(vc, va)), cross(substract(vb, va), substract(vc, va)), cross(substract(vb, va), substract(vc, va)));
    }

    public RayResult intersect(final Ray ray) {
        /* Barycentric intersection solved with Cramer's rule */

        final float g = ray.d.x;
        final float h = ray.d.y;
        final float i = ray.d.z;
        final float j = va.x - ray.e.x;
        final float k = va.y - ray.e.y;
        final float l = va.z - ray.e.z;

        final float ei_hf = e * i - h * f;
        final float gf_di = g * f - d * i;
        final float dh_eg = d * h - e * g;
        final float ak_jb = a * k - j * b;
        final float jc_al = j * c - a * l;
        final float bl_kc = b * l - k * c;

        final float invM = 1 / (a * ei_hf + b * gf_di + c * dh_eg);

        // Solves va + beta(vb - va) + gamma(vc - va) = e + t·d. For vertices I, J, K and direction
        // (1,1,1)/√3 from the origin, t = √(1/3) ≈ 0.577 and beta = gamma = 1/3.
        final float t = -(f * ak_jb + e * jc_al + d * bl_kc) * invM;
        if (t < -epsilon) return null;

        final float gamma = (i * ak_jb + h * jc_al + g * bl_kc) * invM;
        // Gamma is checked first so that beta's upper bound can be 1 - gamma, which keeps alpha =
        // 1 - beta - gamma non-negative within epsilon.
        if (gamma < -epsilon || gamma > 1 + epsilon) return null;

        final float beta = (j * ei_hf + k * gf_di + l * dh_eg) * invM;
        if (beta < -epsilon || beta > 1 - gamma + epsilon) return null;

        return new RayTriangleResult(ray, t, this, beta, gamma);
    }

    public class RayTriangleResult extends RayResult {

        private final float beta, gamma;

        public RayTriangleResult(Ray ray, float t, Geometry hit, float beta, float gamma) {
            super(ray, t, hit);
            this.beta = beta;
            this.gamma = gamma;
        }

        @Override
        protected Vector3f calcNormal() {
            // This is a reference comparison: interpolation is skipped only when the same normal
            // object is stored for all three vertices.
            if (na == nb && nb == nc) return na;

            float alpha = 1 - beta - gamma;
            return unit(sum(sum(scalar(na, alpha), scalar(nb, beta)), scalar(nc, gamma)));
        }

        @Override
        protected TexCoord2f calcTexCoord() {
            if (ta != null && tb != null && tc != null) {

                final float alpha = 1 - beta - gamma;

                return ta.mult(alpha).sum(tb.mult(beta).sum(tc.mult(gamma)));
            }

            // Reached whenever any texture coordinate is null, as with the six- and three-argument
            // constructors.
            throw new NullPointerException();
        }

    }


    @Override
    public Vector3f getMin() {
        return min(va, min(vb, vc));
    }

    @Override
    public Vector3f getMax() {
        return max(va, max(vb, vc));
    }

    @Override
    public float getArea() {
        return area;
    }
}
