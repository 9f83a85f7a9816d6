/*
 * Draws marble stripes along object-space x that two turbulence sums bend, and blends two fixed
 * colors by a squared sine of the result.
 */
package scene.material.texture;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;

import util.PerlinNoise;

public class MarbleTexture extends Texture
{

    @Override
    public Color3f getColor(
            RayResult r)
    {
        Vector3f v = r.getObjectLocation();
        float coarse = PerlinNoise.turbulence(Algebra.scalar(v, 0.8f), 25);
        float fine = PerlinNoise.turbulence(Algebra.scalar(v, 2), 25);
        // Turbulence sampled at 0.8 scale moves the stripe five times as strongly as the finer
        // term sampled at 2x scale.
        float stripe = v.x + 5 * coarse + fine;
        // Squaring |sin| keeps the weight in [0, 1] and repeats every pi / 0.7, about 4.49 units
        // of stripe.
        double weight = Math.pow(Math.abs(Math.sin(0.7 * stripe)), 2);
        return Color3f.lerp((float) weight, new Color3f(0.01f, 0.02f, 0.01f), new Color3f(0.6f, 0.55f, 1f));
    }

}
