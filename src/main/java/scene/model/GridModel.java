/*
 * Builds a GridBox from the given geometries once, at construction. Ray intersection and the min,
 * max and mid bounds are all answered by that box. The varargs constructor wraps the array as a
 * list and forwards it to the collection constructor.
 */
package scene.model;

import algebra.Vector3f;

import geometry.Geometry;
import geometry.bounding.GridBox;
import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.util.Arrays;
import java.util.Collection;

import scene.material.Material;

public class GridModel extends Model
{

    private final GridBox box;

    public GridModel(
            Material m,
            Geometry... objects)
    {
        // Arrays.asList gives a view of the array rather than a copy, and the box is built from it
        // right away.
        this(m, Arrays.asList(objects));
    }

    public GridModel(
            Material m,
            Collection<Geometry> objects)
    {
        super(m);
        box = new GridBox(objects);
    }

    @Override
    public RayResult intersect(
            Ray ray)
    {
        return box.intersect(ray);
    }

    @Override
    public Vector3f getMin()
    {
        return box.getMin();
    }

    @Override
    public Vector3f getMax()
    {
        return box.getMax();
    }

    @Override
    public Vector3f getMid()
    {
        return box.getMid();
    }

}
