/*
 * Asks the UserManager whether the current user is unlocked.
 */
package compat;

import android.content.Context;
import android.os.UserManager;

public final class UserState {
  public static boolean isUserUnlocked(Context context) {
    return context.getSystemService(UserManager.class).isUserUnlocked();
  }
}
