/*
 * Wraps another texture and multiplies its color by a fixed Color3f factor. The float constructor
 * turns a single value into a gray factor.
 */
package scene.material.texture.combinators;

import algebra.Color3f;

import geometry.ray.RayResult;

import scene.material.texture.Texture;

public class TexMult extends Texture
{

    private final Texture tex;
    private final Color3f factor;

    public TexMult(
            Texture tex,
            float factor)
    {
        this(tex, new Color3f(factor));
    }

    public TexMult(
            Texture tex,
            Color3f factor)
    {
        this.tex = tex;
        this.factor = factor;
    }

    @Override
    public Color3f getColor(
            RayResult r)
    {
        // Nothing is cached, so the wrapped texture is asked again for every hit.
        return tex.getColor(r).mult(factor);
    }

}
