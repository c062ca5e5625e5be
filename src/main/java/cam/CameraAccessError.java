/*
 * A checked exception that wraps a cause; its message is the cause's toString.
 */
package cam;

public class CameraAccessError extends Exception {
  public CameraAccessError(Throwable cause) {
    super(cause);
  }
}
