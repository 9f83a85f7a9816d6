/*
 * Gray level from three-level turbulence at the object-space hit, where (n + 1) / 2 maps -1 to 0
 * and 1 to 1.
 */
package scene.material.texture;

import algebra.Color3f;

import geometry.ray.RayResult;

import util.PerlinNoise;

public class PerlinTexture extends Texture
{

    @Override
    public Color3f getColor(
            RayResult r)
    {
        float n = PerlinNoise.turbulence(r.getObjectLocation(), 3);
        n = (n + 1) * 0.5f;
        return new Color3f(n);
    }

}
