/*
 * A checked exception that wraps a cause; its message is the cause's toString.
 */
package cam;

public class SetupException extends Exception {
  public SetupException(Throwable cause) {
    super(cause);
  }
}
