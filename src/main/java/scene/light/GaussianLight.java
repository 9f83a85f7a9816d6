/*
 * Volume light that, for each shadow test, aims at its centre offset by a nextGauss3f vector
 * weighted by s.
 */
package scene.light;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;

import util.RandomVectors;

public class GaussianLight extends VolumeLight {
    private final float s;

    /**
     * Shared by all Gaussian lights and built with a fixed seed.
     */
    private static final RandomVectors RANDOM_VECTORS = new RandomVectors(13354L);

    public GaussianLight(Color3f intensity, Vector3f lightPosition, float s) {
        super(intensity, lightPosition);
        this.s = s;
    }

    @Override
    protected Vector3f samplePosition(RayResult from) {
        // The from argument is unused, and each call draws a new sample.
        return Algebra.perturb(lightPosition, RANDOM_VECTORS.nextGauss3f(), s);
    }
}
