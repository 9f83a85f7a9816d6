/*
 * Returns one constant color for every hit, built from a Color3f, a single gray level or separate
 * r, g and b values.
 */
package scene.material.texture;

import algebra.Color3f;

import geometry.ray.RayResult;

public class MatteTexture extends Texture
{

    private final Color3f color;

    public MatteTexture(
            Color3f color)
    {
        this.color = color;
    }

    public MatteTexture(
            float gray)
    {
        this.color = new Color3f(gray);
    }

    public MatteTexture(
            float r, float g, float b)
    {
        this.color = new Color3f(r, g, b);
    }

    @Override
    public Color3f getColor(
            RayResult r)
    {
        // Each call returns the stored instance itself rather than a new Color3f.
        return color;
    }

}
