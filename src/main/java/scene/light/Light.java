/*
 * Base of every light: it holds an intensity colour and leaves each subclass to decide whether a
 * hit point can see it.
 */
package scene.light;

import algebra.Color3f;

import geometry.ray.RayResult;

import java.io.Serializable;

import scene.Scene;

public abstract class Light implements Serializable {
    /**
     * Offset that subclasses apply to shadow ray origins so the ray starts off the surface it
     * leaves.
     */
    protected final static float epsilon = 0.005f;

    private final Color3f intensity;

    public Light(Color3f intensity) {
        this.intensity = intensity;
    }

    public Color3f getIntensity() {
        return intensity;
    }

    public abstract boolean visibility(RayResult from, Scene scene);
}
