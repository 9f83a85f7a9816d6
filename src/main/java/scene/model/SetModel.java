/*
 * Tests a ray against each stored geometry in turn and keeps the nearest hit, with no spatial
 * structure. The constructor copies the geometries, computes the min and max bounds once, and sets
 * mid to their average, so later changes to the caller's collection affect neither the geometry
 * nor the bounds.
 */
package scene.model;

import algebra.Algebra;
import algebra.Vector3f;

import geometry.Geometry;
import geometry.bounding.BoxUtil;
import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import scene.material.Material;

/**
 * A model that is actually just a collection of geometries.
 * 
 */
public class SetModel extends Model
{

    final private ArrayList<Geometry> geometry;

    private final Vector3f            min;
    private final Vector3f            max;
    private final Vector3f            mid;

    public SetModel(
            Material m,
            Geometry... objects)
    {
        this(m, Arrays.asList(objects));
    }

    public SetModel(
            Material m,
            Collection<Geometry> objects)
    {
        super(m);
        geometry = new ArrayList<Geometry>(objects);
        min = BoxUtil.minGeometries(geometry);
        max = BoxUtil.maxGeometries(geometry);
        // Mid is the halfway point, so min (0,0,0) and max (2,4,6) give (1,2,3).
        mid = Algebra.scalar(Algebra.sum(min, max), 0.5f);
    }

    @Override
    public RayResult intersect(
            Ray ray)
    {
        RayResult r = null;
        for (Geometry i : geometry)
        {
            RayResult t = i.intersect(ray);
            // While r is null it takes each result, hit or miss. Once it holds a hit, only a
            // strictly nearer hit replaces it, so ties keep the earlier geometry, and null means
            // no geometry was hit or the list was empty.
            if (r == null || (t != null && r.t > t.t))
                r = t;
        }
        return r;
    }

    @Override
    public Vector3f getMin()
    {
        return min;
    }

    @Override
    public Vector3f getMax()
    {
        return max;
    }

    @Override
    public Vector3f getMid()
    {
        return mid;
    }

}
