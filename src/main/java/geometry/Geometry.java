/*
 * Abstract base for shapes a ray can hit: each subclass supplies intersection, surface area and
 * axis-aligned bounds, and the midpoint of those bounds is derived here.
 */
package geometry;

import static algebra.Algebra.*;

import algebra.Vector3f;

import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.io.Serializable;

public abstract class Geometry implements Serializable {

    public abstract RayResult intersect(Ray ray);

    public abstract Vector3f getMin();

    public abstract Vector3f getMax();

    public final Vector3f getMid() {
        return scalar(sum(getMin(), getMax()), .5f);
    }

    public abstract float getArea();
}
