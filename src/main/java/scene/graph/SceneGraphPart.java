/*
 * Base for scene-graph nodes and leaves, holding the matrices each level needs to map rays in and
 * hits back out.
 */
package scene.graph;

import algebra.Algebra;
import algebra.Matrix4f;

import geometry.ray.Ray;
import geometry.ray.RayResult;

public abstract class SceneGraphPart {

	protected final Matrix4f matrix;
	protected final Matrix4f matrixInv;
	protected final Matrix4f matrixT;
	
	public SceneGraphPart(Matrix4f matrix){
		// matrix holds the inverse of the argument and is the one applied to incoming rays;
		// matrixInv holds the argument itself; matrixT is the transpose of the inverse.
		this.matrix = Algebra.inverse(matrix);
		this.matrixInv = matrix;
		this.matrixT = Algebra.transpose(this.matrix);
	}
	
	public abstract RayResult intersect(Ray ray);
	
}
