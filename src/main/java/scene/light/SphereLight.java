/*
 * Volume light whose shadow target is its centre plus a nextUnit3f vector weighted by r.
 */
package scene.light;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;

import util.RandomVectors;

public class SphereLight extends VolumeLight {
    private final float r;

    /**
     * Separate from GaussianLight's generator, shared by all sphere lights and built with the same
     * fixed seed.
     */
    private static final RandomVectors RANDOM_VECTORS = new RandomVectors(13354L);

    public SphereLight(Color3f intensity, Vector3f lightPosition, float r) {
        super(intensity, lightPosition);
        this.r = r;
    }

    @Override
    protected Vector3f samplePosition(RayResult from) {
        return Algebra.perturb(lightPosition, RANDOM_VECTORS.nextUnit3f(), r);
    }
}
