/*
 * Abstract base that maps a ray hit to a color. Because it is Serializable, the fields of its
 * subclasses take part in Java serialization.
 */
package scene.material.texture;

import algebra.Color3f;

import geometry.ray.RayResult;

import java.io.Serializable;

public abstract class Texture implements Serializable
{

    public abstract Color3f getColor(
            RayResult r);

}
