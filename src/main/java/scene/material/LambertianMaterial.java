/*
 * Diffuse shading. For each scene light that passes its visibility test, it adds the texture
 * colour times the light intensity, scaled by the clamped cosine between the normal and the
 * direction to the light. Ambient lights add colour times intensity with no cosine, and hidden
 * lights add nothing.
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

public class LambertianMaterial extends FlatMaterial {
    public LambertianMaterial(Texture texture) {
        super(texture);
    }

    @Override
    public Color3f shade(Scene scene, RayResult rayResult) {
        Color3f resultColor = Color3f.BLACK;

        Color3f color = getColor(texture, rayResult);

        // Branch order matters here. AmbientLight and DirectionalLight are not PointLights, but
        // VolumeLight is one and so takes the point branch.
        for (Light l : scene.getLights()) {
            if (l.visibility(rayResult, scene)) {
                Color3f lColor = null;
                if (l instanceof AmbientLight) {
                    lColor = light((AmbientLight) l, rayResult, color);
                } else if (l instanceof DirectionalLight) {
                    lColor = light((DirectionalLight) l, rayResult, color);
                } else if (l instanceof PointLight) {
                    lColor = light((PointLight) l, rayResult, color);
                }
                resultColor = resultColor.sum(lColor);
            }
        }

        return resultColor;
    }

    private Color3f getColor(Texture texture, RayResult rayResult) {
        return texture.getColor(rayResult);
    }

    private Color3f light(AmbientLight light, RayResult rayResult, Color3f color) {
        return color.mult(light.getIntensity());
    }

    private Color3f light(DirectionalLight light, RayResult rayResult, Color3f color) {
        // Negative cosines clamp to 0, so light from behind adds nothing. For example, normal
        // (0,0,1) and direction (0,0.6,0.8) give 0.8, and colour 0.5 under intensity 1 then yields
        // 0.4.
        float cos = Math.max(0, Algebra.dot(rayResult.getNormal(), light.getLightDirection()));
        return color.mult(light.getIntensity().mult(cos));
    }

    private Color3f light(PointLight light, RayResult rayResult, Color3f color) {
        // Points toward the light's centre, so for volume lights the shadow sample and the shading
        // direction can differ.
        Vector3f lightDirection = Algebra.unit(Algebra.substract(light.getLightPosition(), rayResult.getWorldLocation()));
        float cos = Math.max(0, Algebra.dot(rayResult.getNormal(), lightDirection));
        return color.mult(light.getIntensity().mult(cos));
    }

}
