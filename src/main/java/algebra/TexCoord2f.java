/*
 * Two-component texture coordinate built on Tuple2f, whose scaling and component-wise sum each
 * return a new coordinate; (0.5, 0.25).mult(2) gives (1, 0.5).
 */
package algebra;

public class TexCoord2f extends Tuple2f {

    public TexCoord2f() {
        super();
    }

    public TexCoord2f(float x, float y) {
        super(x, y);
    }

    public TexCoord2f(float[] t) {
        super(t);
    }

    public TexCoord2f(TexCoord2f t) {
        super(t);
    }

    public TexCoord2f(Tuple2f t) {
        super(t);
    }

    public TexCoord2f mult(float s) {
        return new TexCoord2f(s * x, s * y);
    }

    public TexCoord2f sum(TexCoord2f that) {
        return new TexCoord2f(this.x + that.x, this.y + that.y);
    }

}
