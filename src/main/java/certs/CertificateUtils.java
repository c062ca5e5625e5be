/*
 * Hashes an installed package's single signing certificate with SHA-1, and turns digests into
 * upper-case hex.
 */
package certs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CertificateUtils {
  /** The SHA-1 of the package's signing certificate, or null unless it has exactly one. */
  public static byte[] getSignatureDigest(Context context, String packageName)
      throws PackageManager.NameNotFoundException {
    // Throws NameNotFoundException to the caller when the package is not installed.
    PackageInfo info =
        context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    if (info.signatures == null || info.signatures.length != 1) {
      return null;
    }
    try {
      return MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray());
    } catch (NoSuchAlgorithmException e) {
      return null;
    }
  }

  public static String toHexString(byte[] bytes) {
    StringBuilder hex = new StringBuilder();
    for (byte b : bytes) {
      // %02X pads to two digits and prints negative bytes as unsigned, so 0x0A then (byte) 0xFF
      // gives "0AFF", and a 20-byte SHA-1 digest gives 40 characters.
      hex.append(String.format("%02X", b));
    }
    return hex.toString();
  }
}
