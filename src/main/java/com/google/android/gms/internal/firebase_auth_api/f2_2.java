/*
 * Returns the default locale as a BCP 47 tag, such as "en-US".
 */
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Locale;

public class f2_2 {
  public static String p() {
    return Locale.getDefault().toLanguageTag();
  }
}
