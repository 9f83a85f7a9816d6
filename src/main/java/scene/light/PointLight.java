/*
 * Light at a single position. Its shadow test casts one ray from the hit point toward that
 * position and passes the distance between them to the ray.
 */
package scene.light;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;
import geometry.ray.ShadowRay;

import scene.Scene;

public class PointLight extends Light {
    protected final Vector3f lightPosition;

    public PointLight(Color3f intensity, Vector3f lightPosition) {
        super(intensity);
        this.lightPosition = lightPosition;
    }

    public Vector3f getLightPosition() {
        return lightPosition;
    }

    @Override
    public boolean visibility(RayResult from, Scene scene) {
        // Unnormalized vector from the hit point to the light. Its length is the distance given to
        // the shadow test, and its unit form is the ray direction.
        Vector3f line = Algebra.substract(lightPosition, from.getWorldLocation());

        Vector3f uline = Algebra.unit(line);

        ShadowRay ray = new ShadowRay(Algebra.perturb(from.getWorldLocation(), uline, epsilon), uline);
        return ray.isVisible(scene, Algebra.length(line));
    }
}
