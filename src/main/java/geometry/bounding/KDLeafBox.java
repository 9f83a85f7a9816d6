/*
 * Holds a kd tree leaf's objects in an array; when a ray hits the leaf's box, each object is
 * intersected and the hit with the smallest t is returned.
 */
package geometry.bounding;

import geometry.Geometry;
import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.util.Collection;

public class KDLeafBox extends KDBox {
	
	
	// Array of objects inside the leaf
	
	private final Geometry[] objects;

	
	// Constructor

	public KDLeafBox(Collection<Geometry> objects, int lowerBound, int depth) {
		super(objects,lowerBound,depth);
		this.objects = objects.toArray(new Geometry[objects.size()]);

	}


	@Override
	public RayResult searchBox(final Ray ray) {
		if(!hitBox(ray))
			return null;
		
		RayResult returnResult=null;
		
		for(Geometry i:objects) {
			RayResult iResult=i.intersect(ray);
			// The first result is kept even if null, so a later hit can still replace it.
			if(returnResult==null ||(iResult!=null&&returnResult.t>iResult.t))
				returnResult=iResult;
		}
		
		if(returnResult!=null)
			return returnResult;
		
		return null;
	}

}
