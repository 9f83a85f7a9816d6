/*
 * Inner graph node that moves the ray by its matrix, asks each child for a hit, keeps the nearest,
 * and then appends its own matrices.
 */
package scene.graph;

import algebra.Matrix4f;

import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class SceneNode extends SceneGraphPart {

	private final Collection<SceneGraphPart> parts;
	
	public SceneNode(Matrix4f matrix, SceneGraphPart... parts){
		this(matrix, Arrays.asList(parts));
	}
	
	public SceneNode(Matrix4f matrix, Collection<SceneGraphPart> parts){
		super(matrix);
		this.parts = new ArrayList<SceneGraphPart>(parts);
	}

	@Override
	public RayResult intersect(Ray ray){
		Ray transRay = ray.cloneTransformed(this.matrix);
		RayResult returnResult = null;
		for(SceneGraphPart part: this.parts){
			RayResult partResult = part.intersect(transRay);
			// The first child's result is kept even if it is null; a later non-null result
			// replaces it only with a smaller t, or when the kept result is null.
			if(returnResult == null || partResult != null && returnResult.t > partResult.t){
				returnResult = partResult;
			}
		}
		if(returnResult != null){
			// Each level adds its matrices after its children have, so the result holds them from
			// the innermost level outward.
			returnResult.addMatrix(this.matrixT, this.matrixInv);
		}
		return returnResult;
	}
	
}
