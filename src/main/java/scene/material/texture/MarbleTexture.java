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
        // Two turbulence samples at different scales bend the stripes that run along x.
        float i1 = PerlinNoise.turbulence(Algebra.scalar(v, 0.8f), 25);
        float i2 = PerlinNoise.turbulence(Algebra.scalar(v, 2), 25);
        float i3 = v.x + 5 * i1 + i2;
        // The squared absolute sine stays in [0,1], so it is a valid blend weight from dark to
        // light.
        double i7 = Math.pow(Math.abs(Math.sin(0.7 * i3)), 2);
        return Color3f.lerp((float) i7, new Color3f(0.01f, 0.02f, 0.01f), new Color3f(0.6f, 0.55f, 1f));
    }

}
