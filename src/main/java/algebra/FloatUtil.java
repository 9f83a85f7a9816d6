/*
 * Compares floats within an absolute tolerance of 0.0001; the difference must be strictly smaller,
 * so values exactly epsilon apart count as unequal.
 */
package algebra;

public class FloatUtil {

  public static final float epsilon = 0.0001f;

  public static boolean equalFloat(final float expected, final float actual) {
    return equalFloat(expected, actual, epsilon);
  }

  private static boolean equalFloat(final float expected, final float actual,
      final float _epsilon) {
    if (Math.abs(expected - actual) < _epsilon) {
      return true;
    } else {
      return false;
    }
  }

}
