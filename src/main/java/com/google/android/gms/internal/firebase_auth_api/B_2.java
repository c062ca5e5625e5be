/*
 * A callback with one method taking a token and a user, and one taking a Status.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public interface B_2 {
  void n(r0_2 token, o0_2 user);

  void a(Status status);
}
