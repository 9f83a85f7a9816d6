/*
 * Builds an inner kd tree node: objects are sorted along the axis chosen by depth modulo 3, and a
 * pivot that splits their total surface area in half is picked. Each object then goes to a left,
 * middle or right list by whether its extent lies below, around or above the pivot. Each nonempty
 * list becomes a child node or leaf one level deeper. A search tests the node's box, then every
 * child, keeping the hit with the smallest t.
 */
package geometry.bounding;

import geometry.Geometry;
import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class KDNodeBox extends KDBox {
	

	// child boxes: left, middle and right part

	private KDBox childl, childm, childr;


	public KDNodeBox(ArrayList<Geometry> objects, int lowerBound) {
		this(objects, lowerBound, 0);
	}

		
	// Constructor
	public KDNodeBox(ArrayList<Geometry> objects, int lowerBound, int depth) {
		super(objects,lowerBound,depth);

		//sorting objects
		Collections.sort(objects, GeoSorters.getComparator(getDepth()));

		//finding the object splitting the surface area in half
		Geometry mid = findSurfaceMid(objects);

		// lists of left, middle and right part
		List<Geometry> l = new LinkedList<Geometry>(), m = new LinkedList<Geometry>(),
				r = new LinkedList<Geometry>();

		// adding objects to three lists
		for (Geometry o : objects)
			switch (GeoSorters.getSplitter(getDepth()).compare(o, mid)) {
			case -1:
				l.add(o);
				break;
			case 0:
				m.add(o);
				break;
			case 1:
				r.add(o);
				break;
			default:
				throw new IllegalStateException();
			}

		// creating children
		this.childl = buildChildren(l, objects.size(), getDepth());
		this.childm = buildChildren(m, objects.size(), getDepth());
		this.childr = buildChildren(r, objects.size(), getDepth());

	}

	
	private Geometry findMedian(List<Geometry> objects) {
		return objects.get(objects.size()/2);
	}
	
	private Geometry findSurfaceMid(List<Geometry> objects) {
		
		//creating cumulative sum of surface areas
		float[] cumSum=new float[objects.size()];
		float sum=0;
		for(int i=0;i<objects.size();i++) {
			sum+=objects.get(i).getArea();
			cumSum[i]=sum;
		}
		
		//splitting in half of surface
		int index=Math.abs(Arrays.binarySearch(cumSum, sum*0.5f)); 
			
		// binarySearch returns the match index, or minus the insertion point minus one, so the
		// absolute value is one past the insertion point; for areas 1,1,1 the sums are 1,2,3, half
		// is 1.5, and index 2 is chosen.
		if(index<objects.size())
			return objects.get(index);
		else
			return findMedian(objects);
	}
	

	private KDBox buildChildren(List<Geometry> objects, int inputSize, int depth) {
		if (objects.size() <= 0)
			return null;

		else {

			ArrayList<Geometry> list = new ArrayList<Geometry>(objects);
			// A child becomes a node only with more than lowerBound objects and fewer than its
			// parent; if every object fell into one list, a leaf is built, which ends the
			// recursion.
			if (list.size() > lowerBound && inputSize > objects.size())
				return new KDNodeBox(list, lowerBound, depth + 1);
			else
				return new KDLeafBox(list, lowerBound, depth + 1);

		}

	}
	

	@Override
	public RayResult searchBox(final Ray ray) {
		if(!hitBox(ray))
			return null;
		
		// else search in all children
		RayResult returnResult=null;
		

		if(childl!=null)
			returnResult=childl.searchBox(ray);
		
		RayResult i=null;
		if(childm!=null) {
			i=childm.searchBox(ray);
			if(i!=null && (returnResult==null || returnResult.t>i.t))
				returnResult=i;
		}
		
		i=null;
		if(childr!=null) {
			i=childr.searchBox(ray);
			if(i!=null && (returnResult==null || returnResult.t>i.t))
				return i;
		}
		
		return returnResult;
	}

}
