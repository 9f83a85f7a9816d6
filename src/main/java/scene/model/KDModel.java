/*
 * Answers ray queries and bounds through a KDBox. The box is either built here as a KDNodeBox over
 * the given geometries with a depth bound, or taken as an already built box. Both constructors
 * print the box bounds to standard output, and building also prints a start message, the bound and
 * the elapsed time.
 */
package scene.model;

import algebra.Vector3f;

import geometry.Geometry;
import geometry.bounding.KDBox;
import geometry.bounding.KDNodeBox;
import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import scene.material.Material;

public class KDModel extends Model
{
    private final KDBox box;

    private final int   lowerBound;

    public KDModel(
            Material m,
            Geometry... objects)
    {
        this(m, Arrays.asList(objects));
    }

    public KDModel(
            Material m,
            Collection<Geometry> objects)
    {
        super(m);
        System.out.println("Box start.");
        long startTime = System.currentTimeMillis();
        // The bound is ceil(log base 3 of the object count), so 10 objects give ceil(2.096) = 3
        // and one object gives 0. An empty collection gives log 0 = -Infinity, which the int cast
        // turns into Integer.MIN_VALUE.
        lowerBound = (int) Math.ceil(Math.log(objects.size()) / Math.log(3));
        System.out.println(lowerBound);
        // The geometries are copied into a fresh ArrayList before building, so the box never
        // receives the caller's collection.
        box = new KDNodeBox(new ArrayList<Geometry>(objects), lowerBound);

        // Milliseconds are scaled to seconds and truncated to an int, so 1999 ms prints 1s, and
        // minutes come from that truncated value.
        int seconds = (int) (0.001f * (System.currentTimeMillis() - startTime));
        float minutes = seconds / 60.f;
        System.out.println(" " + seconds + "s = " + minutes + "m");

        System.out.println(" max " + box.getMax());
        System.out.println(" mid " + box.getMid());
        System.out.println(" min " + box.getMin());
        System.out.println("Box stop. ");

    }

    // Wraps an already built box
    public KDModel(
            Material m,
            KDBox sub)
    {
        super(m);
        // -1 marks a model that wraps a prebuilt box, since no bound is computed for it.
        lowerBound = -1;
        box = sub;

        System.out.println("    -> max " + sub.getMax());
        System.out.println("    -> mid " + sub.getMid());
        System.out.println("    -> min " + sub.getMin());

    }

    @Override
    public RayResult intersect(
            Ray ray)
    {
        return box.searchBox(ray);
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

    public int getLowerBound()
    {
        return lowerBound;
    }

    public KDBox getBox()
    {
        return box;
    }

}
