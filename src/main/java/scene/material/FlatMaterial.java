/*
 * Material that returns its texture colour at the hit point and ignores every light in the scene.
 */
package scene.material;

import algebra.Color3f;

import geometry.ray.RayResult;

import scene.Scene;
import scene.material.texture.Texture;

public class FlatMaterial extends Material {
    /**
     * Protected so subclasses read the same base colour.
     */
    protected final Texture texture;

    public FlatMaterial(Texture texture) {
        this.texture = texture;
    }

    @Override
    public Color3f shade(Scene scene, RayResult result) {
        return texture.getColor(result);
    }
}
