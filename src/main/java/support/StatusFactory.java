/*
 * Wraps a message in a Play services Status that carries the generic ERROR code.
 */
package support;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class StatusFactory {
  public static Status fromMessage(String message) {
    return new Status(CommonStatusCodes.ERROR, message);
  }
}
