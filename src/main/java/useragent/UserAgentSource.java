/*
 * Supplies a user agent string, which the token request sends as Firebase-Client.
 */
package useragent;

public interface UserAgentSource {
  String getUserAgent();
}
