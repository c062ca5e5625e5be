/*
 * An abstract listener that keeps a g4_2 in its public field d for subclasses.
 */
package com.google.android.gms.internal.firebase_auth_api;

public abstract class k_2 implements Q_2 {
  public g4_2 d;
}
