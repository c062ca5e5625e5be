/*
 * Two public mutable string fields that are set directly; there is no constructor.
 */
package com.google.android.gms.internal.firebase_auth_api;

/** Package name and signing-certificate hex. */
public class S_2 {
  public String a;
  public String b;
}
