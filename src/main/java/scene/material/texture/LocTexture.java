/*
 * Colors a hit by the direction of its object-space position, mapping each unit component c to (1
 * - c) / 2, so +x gives red 0 and -x gives red 1.
 */
package scene.material.texture;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;

public class LocTexture extends Texture
{

    @Override
    public Color3f getColor(
            RayResult r)
    {
        Vector3f l = Algebra.unit(r.getObjectLocation());
        return new Color3f((1 - l.x) * 0.5f, (1 - l.y) * 0.5f, (1 - l.z) * 0.5f);
    }

}
