/*
 * Holds the image-plane extents and the orthonormal frame shared by the camera types, which map
 * pixel coordinates through them into rays. The frame is built from the negated view direction and
 * the up vector, and subclasses send rays along minus w.
 */
package tracer.camera;

import algebra.Algebra;
import algebra.Base;
import algebra.Vector3f;

import geometry.ray.ShadingRay;

import java.io.Serializable;

/**
 * Base class for all Cameras.
 */
public abstract class Camera implements Serializable {
	
	protected final float l;
	protected final float lr; // r-l
	protected final float b;
	protected final float bt; // t-b
	
	protected final float width;
	protected final float height;
	
	protected final Base base;
	protected final Vector3f e;
	
	public Camera(Vector3f e, Vector3f d, Vector3f up, int width, int height, float scale) {
		this.e = e;
		this.width = width;
		this.height = height;
		// The plane spans width*scale, centered: width 800, scale 0.01 gives l = -4 and lr = 8.
		l = this.width * scale * -0.5f;
		lr = this.width * scale * +0.5f - l;
		// Vertical axis is flipped: b is the top edge and bt negative, so larger pixel y moves
		// down; height 600, scale 0.01 gives b = 3, bt = -6.
		b = this.height * scale * 0.5f;
		bt = this.height * scale * -0.5f - b;
		base = new Base(Algebra.neg(d), up);
	}
	
	public abstract ShadingRay ray(float x, float y);
	
	public Base getBase() {
		return base;
	}
}
