/*
 * Reads version details of installed packages through the package manager; a package that is not
 * installed gives null.
 */
package config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageMetadata {
  public int gmsVersionCode;
  public String versionName;
  private final Context context;

  public PackageMetadata(Context context) {
    this.context = context;
  }

  public PackageInfo getPackageInfo(String packageName) {
    try {
      return context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  public String getAppVersion() {
    // Uses the app's own package; the versionCode becomes its decimal text, so 42 gives "42".
    return Integer.toString(getPackageInfo(context.getPackageName()).versionCode);
  }

  public void loadVersionName() {
    // Stores the app's own versionName in the field for later reads.
    versionName = getPackageInfo(context.getPackageName()).versionName;
  }
}
