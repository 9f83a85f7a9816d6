/*
 * Abstract base holding the lights and camera that a renderer reads; subclasses decide how a ray
 * is tested against their geometry in intersect.
 */
package scene;

import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.util.Collection;

import scene.light.Light;

import tracer.camera.Camera;

public abstract class Scene {
	
	private final Collection<Light> lights;
	
	private final Camera camera;
	
	public Scene(Collection<Light> lights, Camera camera){
		this.lights = lights;
		this.camera = camera;
	}
	
	public Collection<Light> getLights() {
		return this.lights;
	}
	
	public Camera getCamera() {
		return this.camera;
	}

	public abstract RayResult intersect(Ray ray);
}
