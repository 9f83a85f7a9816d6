/*
 * Ambient light that reports every hit point as lit, so no shadow ray is ever cast for it.
 */
package scene.light;

import algebra.Color3f;

import geometry.ray.RayResult;

import scene.Scene;

public class AmbientLight extends Light {
    public AmbientLight(Color3f intensity) {
        super(intensity);
    }

    @Override
    public boolean visibility(RayResult from, Scene scene) {
        return true;
    }
}
