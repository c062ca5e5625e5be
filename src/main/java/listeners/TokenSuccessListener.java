/*
 * Forwards the token string from a successful Play services task to a TokenCallback, so that task
 * can feed the callback directly.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import iid.TokenCallback;

public class TokenSuccessListener implements OnSuccessListener<String> {
  private final TokenCallback callback;

  public TokenSuccessListener(FirebaseInstanceId instanceId, TokenCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(String token) {
    callback.onToken(token);
  }
}
