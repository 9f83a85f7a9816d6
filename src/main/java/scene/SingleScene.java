/*
 * Scene made of a single model; intersect passes the ray through unchanged and tags any hit with
 * that model's material, returning null on a miss.
 */
package scene;

import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.util.Collection;

import scene.light.Light;
import scene.model.Model;

import tracer.camera.Camera;

public class SingleScene extends Scene{
	
	private final Model model;
	
	public SingleScene(Collection<Light> lights, Camera camera, Model model){
		super(lights, camera);
		this.model = model;
	}

	@Override
	public RayResult intersect(Ray ray){
		RayResult result = model.intersect(ray);
		if(result != null){
			result.setMaterial(this.model.getMaterial());
			return result;
		}
		return null;
	}
}
