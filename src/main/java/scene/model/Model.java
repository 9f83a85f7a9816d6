/*
 * Base of scene models. Each model pairs one Material, fixed at construction, with a ray
 * intersection and min, max and mid bound points that subclasses supply.
 */
package scene.model;

import algebra.Vector3f;

import geometry.ray.Ray;
import geometry.ray.RayResult;

import scene.material.Material;

public abstract class Model
{

    protected final Material material;

    public Model(
            Material m)
    {
        material = m;
    }

    public abstract RayResult intersect(
            Ray ray);

    /**
     * Being final, this accessor cannot be overridden, so every model reports the material it was
     * built with.
     */
    public final Material getMaterial()
    {
        return material;
    }

    public abstract Vector3f getMin();

    public abstract Vector3f getMax();

    public abstract Vector3f getMid();

}
