/*
 * Graph leaf that moves the incoming ray by its matrix, finds the nearest model hit with that
 * model's material, then records its own matrices on the result.
 */
package scene.graph;

import algebra.Matrix4f;

import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import scene.model.Model;

public class SceneLeaf extends SceneGraphPart {

	private final Collection<Model> models;
	
	public SceneLeaf(Matrix4f matrix, Model... models){
		this(matrix, Arrays.asList(models));
	}
	
	public SceneLeaf(Matrix4f matrix, Collection<Model> models){
		super(matrix);
		this.models = new ArrayList<Model>(models);
	}

	/**
	 * On equal t the earlier model wins; the result is null when every model misses.
	 */
	@Override
	public RayResult intersect(Ray ray){
		Ray transRay = ray.cloneTransformed(this.matrix);
		RayResult returnResult = null;
		for(Model model: this.models){
			RayResult modelResult = model.intersect(transRay);
			if(returnResult == null || modelResult != null && returnResult.t > modelResult.t){
				if(modelResult != null){
					modelResult.setMaterial(model.getMaterial());
				}
				returnResult = modelResult;
			}
		}
		if(returnResult != null){
			// The transpose and the forward matrix are appended to the result, presumably so that
			// hit data can be mapped back out of this local space; they are only added on a hit.
			returnResult.addMatrix(this.matrixT, this.matrixInv);
		}
		return returnResult;
	}
	
}
