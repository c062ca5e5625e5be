/*
 * Wraps an account server and starts set-account-info calls on it through a static helper that
 * takes the wrapper as its last argument.
 */
package com.google.android.gms.internal.firebase_auth_api;

import accounts.AccountServer;
import app.internal.MultiPurposeHandler;

/** The account API over an account server. */
public class g4_2 {
  public final AccountServer server;

  public g4_2(AccountServer server) {
    this.server = server;
  }

  /** Sends the request; the answer goes to a kind-11 handler, which updates the user and token. */
  public static void v(B_2 callback, Q_2 listener, o0_2 user, r0_2 token, z0_2 request, g4_2 helper) {
    helper.server.setAccountInfo(
        request, new MultiPurposeHandler(callback, listener, user, token, request, helper));
  }
}
