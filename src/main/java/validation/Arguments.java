/*
 * Thin wrappers over the Play services Preconditions checks that return the checked value, so a
 * check can sit inline in an assignment.
 */
package validation;

import com.google.android.gms.common.internal.Preconditions;

public final class Arguments {
  public static String checkNotEmpty(String value) {
    return Preconditions.checkNotEmpty(value);
  }

  public static <T> T checkNotNull(T value) {
    return Preconditions.checkNotNull(value);
  }
}
