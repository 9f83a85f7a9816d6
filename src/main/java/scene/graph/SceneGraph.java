/*
 * Scene backed by a tree of graph parts; the nodes move the ray into local space, and the result
 * is then given back the original world ray.
 */
package scene.graph;

import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.util.Collection;

import scene.Scene;
import scene.light.Light;

import tracer.camera.Camera;

public class SceneGraph extends Scene{
	
	private final SceneGraphPart graph;
	
	public SceneGraph(Collection<Light> lights, Camera camera, SceneGraphPart graph){
		super(lights, camera);
		this.graph = graph;
	}

	@Override
	public RayResult intersect(Ray ray) {
		RayResult result = graph.intersect(ray);
		if(result != null){
			// Nodes hand transformed rays downward, so the untransformed ray is attached here, at
			// the top.
			result.setWorldRay(ray);
		}
		return result;
	}

}
