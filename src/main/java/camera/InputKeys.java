/*
 * String keys for looking up input options in an option map.
 */
package camera;

public final class InputKeys {
  public static final String OUTPUT_MODE = "outputMode";
  public static final String INPUT_FORMAT = "inputFormat";
}
