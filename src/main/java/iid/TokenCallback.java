/*
 * Receives a token string.
 */
package iid;

public interface TokenCallback {
  void onToken(String token);
}
