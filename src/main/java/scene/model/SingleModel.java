/*
 * Pairs one geometry with a material and forwards intersection and the min, max and mid bounds to
 * that geometry unchanged. Each ray costs exactly one geometry test, with no bounds check first.
 */
package scene.model;

import algebra.Vector3f;

import geometry.Geometry;
import geometry.ray.Ray;
import geometry.ray.RayResult;

import scene.material.Material;

public class SingleModel extends Model
{

    private final Geometry object;

    public SingleModel(
            Material m,
            Geometry object)
    {
        super(m);
        this.object = object;
    }

    @Override
    public RayResult intersect(
            Ray ray)
    {
        return object.intersect(ray);
    }

    @Override
    public Vector3f getMin()
    {
        // Bounds are read from the geometry on every call rather than stored in the model.
        return object.getMin();
    }

    @Override
    public Vector3f getMax()
    {
        return object.getMax();
    }

    @Override
    public Vector3f getMid()
    {
        return object.getMid();
    }

}
