/*
 * Holds one final token string, set at construction.
 */
package installations;

public class InstallationToken {
  public final String token;

  public InstallationToken(String token) {
    this.token = token;
  }
}
