/*
 * Final token holder; c is a boxed Long, so the expiry may be null.
 */
package com.google.android.gms.internal.firebase_auth_api;

/** A token: refresh token, id token, expiry in seconds, and the value that carries over. */
public class r0_2 {
  public final String a;
  public final String b;
  public final Long c;
  public final String d;

  /**
   * The parameters fill fields a, b, c and d in order.
   */
  public r0_2(String refreshToken, String idToken, Long expiresIn, String carriedOver) {
    this.a = refreshToken;
    this.b = idToken;
    this.c = expiresIn;
    this.d = carriedOver;
  }
}
