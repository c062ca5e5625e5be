/*
 * Wraps one raw, mutable list that starts empty.
 */
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

public class n0_2 {
  public List a = new ArrayList();
}
