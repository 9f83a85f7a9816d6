/*
 * Light arriving from one fixed direction, whose visibility is decided by one shadow ray cast from
 * the hit point along that direction.
 */
package scene.light;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;
import geometry.ray.ShadowRay;

import scene.Scene;

public class DirectionalLight extends Light {
    private final Vector3f lightDirection;

    public DirectionalLight(Color3f intensity, Vector3f lightDirection) {
        super(intensity);
        // Stored normalized, so shading dot products with a unit normal give true cosines.
        this.lightDirection = Algebra.unit(lightDirection);
    }

    public Vector3f getLightDirection() {
        return lightDirection;
    }

    @Override
    public boolean visibility(RayResult from, Scene scene) {
        // No distance is passed, unlike the point lights, since this light has no position.
        ShadowRay ray = new ShadowRay(Algebra.perturb(from.getWorldLocation(), lightDirection, epsilon), lightDirection);
        return ray.isVisible(scene);
    }
}
