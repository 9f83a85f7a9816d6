/*
 * Unchecked exception for a singular matrix, one with no inverse, so callers need not declare it.
 */
package algebra;

public class SingularMatrixException extends RuntimeException {

    private static final long serialVersionUID = 8171028335633950883L;

    public SingularMatrixException() {
        super();
    }

    public SingularMatrixException(String s) {
        super(s);
    }

}
