/*
 * Blinn-Phong shading. It works like the Lambertian model, but each directional or point light
 * also adds a specular term taken from a second texture. That term uses the half vector between
 * the light direction and the reversed view ray. Ambient lights add diffuse colour only. shade
 * repeats the parent's light loop because the parent's per-light helpers are private and take no
 * specular colour.
 */
package scene.material;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;

import scene.Scene;
import scene.light.AmbientLight;
import scene.light.DirectionalLight;
import scene.light.Light;
import scene.light.PointLight;
import scene.material.texture.Texture;

public class PhongMaterial extends LambertianMaterial {
    protected final Texture phongTexture;
    /**
     * Exponent applied to the half-vector cosine; larger values make the highlight narrower.
     */
    protected final float expPhong;

    public PhongMaterial(Texture texture, Texture phongTexture, float expPhong) {
        super(texture);
        this.phongTexture = phongTexture;
        this.expPhong = expPhong;
    }

    @Override
    public Color3f shade(Scene scene, RayResult rayResult) {

        Color3f resultColor = Color3f.BLACK;

        // Both textures are read once per hit, before the loop, and reused for every light.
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

    protected Color3f getPhongColor(RayResult rayResult) {
        return phongTexture.getColor(rayResult);
    }

    protected Color3f getColor(RayResult rayResult) {
        return this.texture.getColor(rayResult);
    }

    /**
     * Same as the parent's ambient helper; these public overloads replace its private ones in this
     * class's loop.
     */
    public Color3f light(AmbientLight light, RayResult rayResult, Color3f color) {
        return color.mult(light.getIntensity());
    }

    public Color3f light(DirectionalLight light, RayResult rayResult, Color3f color, Color3f phongColor) {
        float cos = Math.max(0, Algebra.dot(rayResult.getNormal(), light.getLightDirection()));
        // Half vector: the light direction plus the negated view direction, normalized.
        Vector3f h = Algebra.unit(Algebra.sum(light.getLightDirection(), Algebra.neg(rayResult.getWorldRay().d)));
        // Worked example: a normal-to-half cosine of 0.9 with expPhong 10 gives about 0.35, while
        // with 100 it gives about 0.00003.
        float cosPhong = (float) Math.pow(Math.max(0, Algebra.dot(rayResult.getNormal(), h)), expPhong);
        return color.mult(light.getIntensity().mult(cos))
                .sum(phongColor.mult(light.getIntensity().mult(cosPhong)));
    }

    public Color3f light(PointLight light, RayResult rayResult, Color3f color, Color3f phongColor) {
        // Points toward the light's centre, as in the parent's point helper.
        Vector3f lightDirection = Algebra.unit(
                Algebra.substract(light.getLightPosition(), rayResult.getWorldLocation()));
        float cos = Math.max(0, Algebra.dot(rayResult.getNormal(), lightDirection));
        // Vector Blinn
        Vector3f h = Algebra.unit(Algebra.sum(lightDirection, Algebra.neg(rayResult.getWorldRay().d)));

        float cosPhong = (float) Math.pow(Math.max(0, Algebra.dot(rayResult.getNormal(), h)), expPhong);
        return color.mult(
                        light.getIntensity().mult(
                                cos))
                .sum(phongColor.mult(
                        light.getIntensity().mult(
                                cosPhong)));
    }

}
