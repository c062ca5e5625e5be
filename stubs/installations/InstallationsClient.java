package installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

/** Stand-in for the installations service: issues one auth token and keeps it. */
public class InstallationsClient implements InstallationsApi {
  private InstallationToken token;

  public synchronized Task<InstallationToken> getToken() {
    // Kept for good, unlike Firebase Installations auth tokens, which expire and are refreshed.
    if (token == null) {
      token = new InstallationToken(UUID.randomUUID().toString());
    }
    return Tasks.forResult(token);
  }
}
