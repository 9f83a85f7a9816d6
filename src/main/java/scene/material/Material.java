/*
 * Base type for surface shading: it turns a ray hit and the scene into a colour.
 */
package scene.material;

import algebra.Color3f;

import geometry.ray.RayResult;

import java.io.Serializable;

import scene.Scene;

public abstract class Material implements Serializable {
    public abstract Color3f shade(Scene scene, RayResult rayResult);
}
