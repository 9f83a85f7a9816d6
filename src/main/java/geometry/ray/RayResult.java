package geometry.ray;

import algebra.Algebra;
import algebra.Matrix4f;
import algebra.TexCoord2f;
import algebra.Vector3f;
import algebra.transform.Transform;

import geometry.Geometry;

import scene.material.Material;

/**
* The RayResult contains all the information of the
* intersection of the specific Ray with the specific
* Geometry.
*
*/
public abstract class RayResult {
	/**
	 * The ray that caused the shot.
	 */
	private final Ray ray;
	/**
	 * The position along the ray.
	 */
	public final float t;
	/**
	 * The object that was hit.
	 */
	public final Geometry hit;

	protected Ray worldRay = null;
	protected Vector3f worldLocation = null;
	protected Vector3f objectLocation = null;
	protected Vector3f normal = null;
	protected TexCoord2f texCoord = null;
	protected Material material = null;
	/**
	 * Both start as identity so addMatrix always has something to compose onto.
	 */
	private Matrix4f matrixT = Transform.identity();
	private Matrix4f matrixInv = Transform.identity();

	public RayResult(Ray ray, float t, Geometry hit) {
		this.t = t;
		this.hit = hit;
		this.ray = ray;
		// worldRay starts as the shooting ray, and setWorldRay's assertion relies on that to spot
		// a second call.
		worldRay = this.ray;
	}

	/**
	 * 
	 * @return The shooted location in world coordinates.
	 */
	public final Vector3f getWorldLocation() {
		// Cached on first call, so matrices added after this no longer change the result.
		if (worldLocation == null) {
			worldLocation = calcWorldLocation();
		}

		return worldLocation;
	}

	private Vector3f calcWorldLocation() {
		if (matrixInv != null) {
			return Algebra.multPoint(matrixInv, getObjectLocation());
		} else {
			// Default to no transformation, object = world.
			return getObjectLocation();
		}

	}

	/**
	 * 
	 * @return The shooted location on the uncorrected object.
	 */
	public final Vector3f getObjectLocation() {
		if (objectLocation == null) {
			objectLocation = calcObjectLocation();
		}

		return objectLocation;

	}


	/**
	 * 
	 * @return Returns p(t)
	 */
	private Vector3f calcObjectLocation() {
		// p(t) = e + t·d in the hit ray's own space, e.g. e=(0,0,0), d=(0,0,2), t=1.5 gives
		// (0,0,3).
		return Algebra.sum(ray.e, Algebra.scalar(ray.d, t)); 
	}

	/**
	 * 
	 * @return The calculated normal, transformed and normalized.
	 */
	public final Vector3f getNormal() {
		if (normal == null) {
			normal = calcNormal();
			// The cached normal is transformed as a direction, without translation, and is not yet
			// unit; it is normalized again on every call.
			if (matrixT != null) {
				normal = Algebra.multArrow(matrixT, normal);
			}
		}

		return Algebra.unit(normal);
	}

	protected abstract Vector3f calcNormal();

	public final TexCoord2f getTexCoord() {
		if (texCoord == null) {
			texCoord = calcTexCoord();
		}
		return texCoord;
	}

	protected abstract TexCoord2f calcTexCoord();
	
	/**
	 * Adds a transformation matrix.
	 * 
	 * @param matrixT
	 * @param matrixInv
	 */
	public void addMatrix(Matrix4f matrixT, Matrix4f matrixInv) {
		// Each new matrix goes on the left of the accumulated one, so repeated calls stack rather
		// than replace.
		this.matrixT = Algebra.multMatrix(matrixT,this.matrixT);
		this.matrixInv = Algebra.multMatrix(matrixInv,this.matrixInv);
	}

	public void setWorldRay(Ray ray) {
		// Only checked when assertions are enabled.
		assert worldRay == this.ray : "WorldRay set twice.";
		this.worldRay = ray;
	}

	public Ray getWorldRay() {
		return worldRay;
	}

	public void setMaterial(Material material) {
		assert this.material == null : "Material set twice.";
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}



}
