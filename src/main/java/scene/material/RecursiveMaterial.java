/*
 * Phong shading extended with traced reflection and refraction. Each hit spawns child ShadingRays
 * whose recursion factor is the parent's factor times the material factor. Spawning stops once the
 * incoming factor is 0.01 or below. The traced colour is weighted by recursionTexture, and the
 * Phong light loop then adds direct light. The incoming ray must be a ShadingRay, since shade and
 * both helpers cast to it. Its inside flag picks the side: reflection is skipped inside, and
 * refraction flips the flag for the child.
 */
package scene.material;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;
import geometry.ray.ShadingRay;

import scene.Scene;
import scene.light.AmbientLight;
import scene.light.DirectionalLight;
import scene.light.Light;
import scene.light.PointLight;
import scene.material.texture.MatteTexture;
import scene.material.texture.Texture;

import util.RandomVectors;

public class RecursiveMaterial extends PhongMaterial {
    private static final float perturbationEpsilon = 0.005f;
    /**
     * Threshold on the incoming ray's recursion factor; at or below it, no child rays are spawned.
     */
    private final float recursionFactorEpsilon = 0.01f;
    /**
     * Shared by all instances and built with a fixed seed; it supplies the gloss perturbations.
     */
    private static final RandomVectors RANDOM_VECTORS = new RandomVectors(13354L);
    private final Texture recursionTexture;
    /**
     * Weight given to the random perturbation of both reflected and refracted directions.
     */
    private final float gloss;
    private final float reflectionFactor;
    private final float refractionFactor;
    /**
     * Refractive ratio, used as given when leaving the material and inverted when entering it.
     */
    private final float eta;


    public RecursiveMaterial(Texture texture, Texture phongTexture, float expPhong, float gloss, float reflectionFactor) {
        // Defaults recursionTexture to a MatteTexture built with 1.
        this(texture, phongTexture, new MatteTexture(1.f), expPhong, gloss, reflectionFactor);
    }

    public RecursiveMaterial(Texture texture, Texture phongTexture, Texture recursionTexture, float expPhong, float gloss, float reflectionFactor) {
        // No refraction: a refractionFactor of 0 makes shade skip that branch.
        this(texture, phongTexture, recursionTexture, expPhong, gloss, reflectionFactor, 0.f, 0.f);
    }

    public RecursiveMaterial(Texture texture, Texture phongTexture, float expPhong, float gloss, float reflectionFactor, float refractionFactor, float eta) {
        this(texture, phongTexture, new MatteTexture(1.f), expPhong, gloss, reflectionFactor, refractionFactor, eta);
    }

    public RecursiveMaterial(Texture texture, Texture phongTexture, Texture recursionTexture, float expPhong, float gloss, float reflectionFactor,
                             float refractionFactor, float eta) {
        super(texture, phongTexture, expPhong);
        // Factors of 1 or more are rejected, so for positive factors each child's recursion factor
        // is smaller than its parent's and the chain ends.
        if (refractionFactor >= 1.f || reflectionFactor >= 1.f)
            throw new IllegalArgumentException("Recursive factor > 1.");

        this.recursionTexture = recursionTexture;
        this.gloss = gloss;
        this.reflectionFactor = reflectionFactor;
        this.refractionFactor = refractionFactor;
        this.eta = eta;
    }


    @Override
    public Color3f shade(Scene scene, RayResult rayResult) {
        Color3f resultColor = Color3f.BLACK;
        // For example, reflectionFactor 0.5 on a ray with factor 1 gives children at 0.5, 0.25,
        // down to 0.015625 and then 0.0078125. That last child is below 0.01 and spawns nothing.
        if (((ShadingRay) rayResult.getWorldRay()).getRecursionFactor() > recursionFactorEpsilon) {
            if (reflectionFactor > 0.f)
                resultColor = resultColor.sum(getReflection(rayResult, scene));

            if (refractionFactor > 0.f)
                resultColor = resultColor.sum(getRefraction(rayResult, scene));
        }

        // Only the traced part is scaled; direct lighting below is added afterwards without this
        // texture.
        resultColor = resultColor.mult(recursionTexture.getColor(rayResult));

        Color3f color = getColor(rayResult);
        Color3f phongColor = getPhongColor(rayResult);

        for (Light l : scene.getLights()) {
            if (l.visibility(rayResult, scene)) {
                Color3f lColor = null;
                if (l instanceof AmbientLight) {
                    lColor = light((AmbientLight) l, rayResult, color);
                } else if (l instanceof DirectionalLight) {
                    lColor = light((DirectionalLight) l, rayResult, color, phongColor);
                } else if (l instanceof PointLight) {
                    lColor = light((PointLight) l, rayResult, color, phongColor);
                }
                resultColor = resultColor.sum(lColor);
            }
        }

        return resultColor;
    }

    private Color3f getReflection(RayResult rayResult, Scene scene) {
        ShadingRay ray = (ShadingRay) rayResult.getWorldRay();
        // A ray travelling inside the material gets no reflection, only refraction.
        if (ray.isInside())
            return Color3f.BLACK;

        Vector3f n = rayResult.getNormal();
        // The mirror direction is normalized, then offset by a nextGauss3f(n) vector weighted by
        // gloss, then normalized again.
        Vector3f d = Algebra.unit(
                Algebra.perturb(
                        Algebra.unit(Algebra.mirror(ray.d, n)),
                        RANDOM_VECTORS.nextGauss3f(n),
                        gloss
                ));
        // The child's factor is the product of the factors along the path, and this product drives
        // the cutoff in shade.
        ShadingRay shadingRay = new ShadingRay(Algebra.perturb(rayResult.getWorldLocation(), d, perturbationEpsilon),
                d,
                ray.getRecursionFactor() * reflectionFactor);

        Color3f reflectColor = shadingRay.shoot(scene);
        // Weighted again by reflectionFactor after tracing.
        return reflectColor.mult(reflectionFactor);
    }

    private Color3f getRefraction(RayResult rayResult, Scene scene) {
        ShadingRay ray = (ShadingRay) rayResult.getWorldRay();
        float eta;
        Vector3f n;
        // Inside, the normal is flipped to face the ray and the ratio is used as is. Outside, the
        // ratio is inverted, so eta 1.5 gives about 0.667.
        if (ray.isInside()) {   // Is inside
            n = Algebra.neg(rayResult.getNormal());
            eta = this.eta;
        } else {
            n = rayResult.getNormal();
            eta = 1 / this.eta;
        }

        // Refracted direction by Snell's law, perturbed by gloss
        double cos = -Algebra.cosAngle(ray.d, n);
        // Head-on entry example: d (0,0,-1), n (0,0,1), cos 1 and ratio 0.667 give a normal
        // coefficient of 0.667 - 1 = -0.333, so the sum is (0,0,-1), unchanged. A negative value
        // under the root is clamped to 0.
        Vector3f d = Algebra.unit(
                Algebra.perturb(
                        Algebra.unit(Algebra.sum(
                                Algebra.scalar(ray.d, eta),
                                Algebra.scalar(n, (float) (
                                        eta * cos -
                                                Math.sqrt(Math.max(0, (1 - (eta * eta * (1 - cos * cos)))))))
                        )),
                        RANDOM_VECTORS.nextCircle3f(n),
                        gloss));

        assert !Float.isNaN(d.x) && !Float.isNaN(d.y) && !Float.isNaN(d.z) : "NaN vector";

        // The child's inside flag is the opposite of this ray's, since the child crosses the
        // surface.
        ShadingRay shadingRay = new ShadingRay(Algebra.perturb(rayResult.getWorldLocation(), d, perturbationEpsilon),
                d,
                ray.getRecursionFactor() * refractionFactor, !ray.isInside());
        Color3f refractColor = shadingRay.shoot(scene);
        // Scaled by refractionFactor, just as the reflection is scaled by reflectionFactor.
        return refractColor.mult(refractionFactor);
    }

}
