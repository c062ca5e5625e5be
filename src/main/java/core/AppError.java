/*
 * A checked exception that carries only a message.
 */
package core;

public class AppError extends Exception {
  public AppError(String message) {
    super(message);
  }
}
