package scene.material.texture;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;

public class RainbowTexture extends Texture
{

    // colors by the sine of the direction of the hit point in object space
    @Override
    public Color3f getColor(
            RayResult r)
    {
        Vector3f l = Algebra.unit(r.getObjectLocation());
        // Unit components are within one radian, so sin stays within about ±0.84 and each channel
        // within about [0.08,0.92].
        return new Color3f((float) (1.0 - Math.sin(l.x)) * 0.5f, (float) (1.0 - Math.sin(l.y)) * 0.5f,
                (float) (1.0 - Math.sin(l.z)) * 0.5f);
    }

}
