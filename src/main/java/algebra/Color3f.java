/*
 * RGB color kept in the x, y, z components of Tuple3f, with fixed constants and blend operations
 * that each return a new color rather than changing this one.
 */
package algebra;

public class Color3f extends Tuple3f {
    public static final Color3f BLACK = new Color3f(0, 0, 0);
    public static final Color3f RED = new Color3f(1, 0, 0);
    public static final Color3f GREEN = new Color3f(0, 1, 0);
    public static final Color3f BLUE = new Color3f(0, 0, 1);
    public static final Color3f PINK = new Color3f(1, 0, 1);
    public static final Color3f CYAN = new Color3f(0, 1, 1);
    public static final Color3f YELLOW = new Color3f(1, 1, 0);
    public static final Color3f WHITE = new Color3f(1, 1, 1);

    public static final Color3f LATTE = new Color3f(1f, 0.972549f, 0.90588236f);
    public static final Color3f VANILLE = new Color3f(0.9529412f, 0.8980392f,
            0.6705882f);

    public Color3f() {
    }

    /**
     * Creates a color from values between 0 and 1.
     */
    public Color3f(float r, float g, float b) {
        super(r, g, b);
    }

    /**
     * Creates a gray color from a gray value between 0 and 1.
     */
    public Color3f(float f) {
        super(f, f, f);
    }

    public Color3f(Color3f c) {
        super(c);
    }

    public Color3f(Tuple3f t) {
        super(t);
    }

    public Color3f(float[] c) {
        super(c);
    }

    /**
     * Scales every channel by one factor; the overload below multiplies channel by channel
     * instead.
     */
    public Color3f mult(float s) {
        return new Color3f(s * x, s * y, s * z);
    }

    public Color3f sum(Color3f that) {
        return new Color3f(this.x + that.x, this.y + that.y, this.z + that.z);
    }

    public Color3f mult(Color3f that) {
        return new Color3f(this.x * that.x, this.y * that.y, this.z * that.z);
    }

    /**
     * Screen blend per channel, 1 − (1 − a)(1 − b): 0.5 screened with 0.5 gives 0.75, so for
     * inputs in [0,1] the result is never darker than either input.
     */
    public Color3f screen(Color3f that) {
        return new Color3f(1 - (1 - this.x) * (1 - that.x), 1 - (1 - this.y)
                * (1 - that.y), 1 - (1 - this.z) * (1 - that.z));
    }

    /**
     * Clamps only from above at 1, for example after sum pushes a channel past 1; negative
     * channels are left unchanged.
     */
    public Color3f cap() {
        return new Color3f(Math.min(1, this.x), Math.min(1, this.y), Math.min(
                1, this.z));
    }

    /**
     * Rejects t outside [0,1]. The weight t goes to a and 1 − t goes to b, so t = 1 returns a's
     * values and t = 0 returns b's; t = 0.25 between WHITE and BLACK gives gray 0.25.
     */
    public static Color3f lerp(float t, Color3f a, Color3f b) {
        if (t < 0 || t > 1) {
            throw new IllegalArgumentException(t + " not in [0,1]");
        }
        return a.mult(t).sum(b.mult(1 - t));
    }

    /**
     * Returns one of the given instances itself, not a copy.
     */
    public static Color3f choose(boolean condition, Color3f a, Color3f b) {
        if (condition) {
            return a;
        } else {
            return b;
        }
    }

}
