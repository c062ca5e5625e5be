/*
 * String keys for use-case options; it holds one constant.
 */
package camera;

public final class UseCaseKeys {
  public static final String UNPACKER = "unpacker";
}
