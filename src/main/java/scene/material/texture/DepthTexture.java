/*
 * Gray level from the ray distance t, computed as ((t - 100) / 25) raised to 1.25, so t = 125
 * gives 1.
 */
package scene.material.texture;

import algebra.Color3f;

import geometry.ray.RayResult;

public class DepthTexture extends Texture
{

    @Override
    public Color3f getColor(
            RayResult r)
    {
        return new Color3f((float) Math.pow((r.t - 100) / 25, 1.25));
    }

}
