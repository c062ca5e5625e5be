/*
 * A listener with one method taking a server response and one taking a message string.
 */
package com.google.android.gms.internal.firebase_auth_api;

public interface Q_2 {
  void C(J_2 result);

  void zza(String message);
}
