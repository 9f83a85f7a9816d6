/*
 * Visualizes surface normals by mapping each component n to (1 - n) / 2, so n = 1 gives 0 and n =
 * -1 gives 1.
 */
package scene.material.texture;

import algebra.Color3f;
import algebra.Vector3f;

import geometry.ray.RayResult;

public class NormalTexture extends Texture
{

    @Override
    public Color3f getColor(
            RayResult r)
    {
        Vector3f n = r.getNormal();
        return new Color3f((1 - n.x) * 0.5f, (1 - n.y) * 0.5f, (1 - n.z) * 0.5f);
    }

}
