package appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import core.AppError;
import java.util.UUID;
import tokens.AppCheckSource;

/**
 * Stand-in for the App Check service: issues a token and keeps it until a forced refresh. A client
 * given a failure answers with it and a placeholder token.
 */
public class AppCheckClient implements AppCheckSource {
  public static final String PLACEHOLDER_TOKEN = "placeholder";
  public AppError failure;
  private String token;

  public synchronized Task<AppCheckResult> getToken(boolean forceRefresh) {
    if (failure != null) {
      return Tasks.forResult(new AppCheckResult(PLACEHOLDER_TOKEN, failure));
    }
    // Unlike Firebase App Check, a kept token never expires here, so only forceRefresh replaces
    // it.
    if (token == null || forceRefresh) {
      token = UUID.randomUUID().toString();
    }
    return Tasks.forResult(new AppCheckResult(token, null));
  }
}
