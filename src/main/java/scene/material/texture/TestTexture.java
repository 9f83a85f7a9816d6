package scene.material.texture;

import algebra.Color3f;

import geometry.ray.RayResult;

/**
 * Colors each hit object by the RGB bytes of its hash code.
 */
public class TestTexture extends Texture
{

    @Override
    public Color3f getColor(
            RayResult r)
    {
        return fromRGB(r.hit.hashCode());
    }

    private static final Color3f fromRGB(
            int ARGB)
    {
        float f = 1f / 255;
        // Only the low three bytes are used. Each channel byte from 0 to 255 is scaled to [0,1].
        float r = (0xFF0000 & ARGB) >> 16;
        float g = (0x00FF00 & ARGB) >> 8;
        float b = (0x0000FF & ARGB) >> 0;
        return new Color3f(r * f, g * f, b * f);
    }

}
