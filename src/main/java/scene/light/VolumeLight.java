/*
 * Point light with extent: each visibility call asks the subclass for a sample point and casts one
 * shadow ray toward it, so repeated calls can answer differently for the same hit point.
 */
package scene.light;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;
import geometry.ray.ShadowRay;

import scene.Scene;

public abstract class VolumeLight extends PointLight {

    public VolumeLight(Color3f intensity, Vector3f lightPosition) {
        super(intensity, lightPosition);
    }

    /**
     * Final so subclasses change only samplePosition.
     */
    @Override
    public final boolean visibility(RayResult from, Scene scene) {
        // Shadows the field with a fresh sample. The distance passed to the ray is measured to
        // this sample, while shading still uses the centre through getLightPosition.
        Vector3f lightPosition = samplePosition(from);
        Vector3f line = Algebra.substract(lightPosition, from.getWorldLocation());

        Vector3f uline = Algebra.unit(line);

        ShadowRay ray = new ShadowRay(Algebra.perturb(from.getWorldLocation(), uline, epsilon), uline);
        return ray.isVisible(scene, Algebra.length(line));
    }

    /**
     * Picks a sample point on the light volume used for the shadow test.
     */
    protected abstract Vector3f samplePosition(RayResult from);
}
