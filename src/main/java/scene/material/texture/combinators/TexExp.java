/*
 * Wraps another texture and raises each channel of its color to a fixed power, so factor 2 turns
 * 0.5 into 0.25 and factor 0.5 turns 0.25 into 0.5.
 */
package scene.material.texture.combinators;

import algebra.Color3f;

import geometry.ray.RayResult;

import scene.material.texture.Texture;

public class TexExp extends Texture
{

    private final Texture tex;
    private final double factor;

    public TexExp(
            Texture t, float factor)
    {
        tex = t;
        this.factor = factor;
    }

    @Override
    public Color3f getColor(
            RayResult r)
    {
        Color3f c = tex.getColor(r);
        return new Color3f((float) Math.pow(c.x, factor), (float) Math.pow(c.y, factor), (float) Math.pow(c.z, factor));
    }

}
