/*
 * Pairs a token with an error; both are final and set only by the constructor.
 */
package appcheck;

import core.AppError;

public class AppCheckResult {
  public final String token;
  public final AppError error;

  public AppCheckResult(String token, AppError error) {
    this.token = token;
    this.error = error;
  }
}
