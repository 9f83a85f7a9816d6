/*
 * Builds a swirling color field from the world-space hit position scaled by 0.3. Each channel uses
 * its own two-level turbulence sum over the same coordinates in rotated order, so the three
 * channels differ.
 */
package scene.material.texture;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;

import util.PerlinNoise;

public class OilTexture extends Texture
{

    @Override
    public Color3f getColor(
            RayResult r)
    {
        // The world location is used rather than the object location, so the pattern depends on
        // where the hit lies in the scene.
        Vector3f w = Algebra.scalar(r.getWorldLocation(), 0.3f);
        final float x = w.x;
        final float y = w.y;
        final float z = w.z;
        final int levels = 2;
        // Raising |turbulence| to the power 1/1.7 lifts middle values, so 0.25 becomes about 0.44.
        float red = (float) Math.pow(Math.abs(PerlinNoise.turbulence(x, y, z, levels)), 1 / 1.7f);
        float green = (float) Math.pow(Math.abs(PerlinNoise.turbulence(y, z, x, levels)), 1 / 1.7f);
        float blue = (float) Math.pow(Math.abs(PerlinNoise.turbulence(z, x, y, levels)), 1 / 1.7f);
        return new Color3f(red, green, blue);
    }

}
