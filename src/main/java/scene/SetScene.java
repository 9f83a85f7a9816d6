/*
 * Flat scene over a list of models. intersect keeps the nearest hit by t and tags it with the
 * material of the model that produced it; it returns null when no model is hit.
 */
package scene;

import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import scene.light.Light;
import scene.model.Model;

import tracer.camera.Camera;

public class SetScene extends Scene{
	
	private final Collection<Model> models;
	
	public SetScene(Collection<Light> lights, Camera camera, Model...models){
		this(lights, camera, Arrays.asList(models));
	}
	
	public SetScene(Collection<Light> lights, Camera camera, Collection<Model> models){
		super(lights, camera);
		// Copies the models, so later changes to the caller's collection do not affect this scene.
		this.models = new ArrayList<Model>(models);
	}

	@Override
	public RayResult intersect(Ray ray) {
		RayResult returnResult = null;
		for(Model model: this.models){
			RayResult modelResult = model.intersect(ray);
			// On equal t the earlier model wins; a null result only replaces another null.
			if(returnResult == null || modelResult != null && returnResult.t > modelResult.t){
				if(modelResult != null){
					modelResult.setMaterial(model.getMaterial());	
				}
				returnResult = modelResult;
			}
		}
		return returnResult;
	}
}
