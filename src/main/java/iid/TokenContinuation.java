/*
 * Stores each successful token in the instance's map, then passes it on unchanged as an
 * already-completed task.
 */
package iid;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import java.util.List;

/** Keeps the token in the instance under its app id, sender and scope. */
public class TokenContinuation implements SuccessContinuation<String, String> {
  private final FirebaseInstanceId instanceId;
  private final String senderId;
  private final String scope;
  private final String appId;

  public TokenContinuation(FirebaseInstanceId instanceId, String senderId, String scope, String appId) {
    this.instanceId = instanceId;
    this.senderId = senderId;
    this.scope = scope;
    this.appId = appId;
  }

  @Override
  public Task<String> then(String token) {
    // List.of throws NullPointerException on a null id, sender or scope, and the concurrent map
    // rejects a null token; a newer token replaces the old one.
    instanceId.tokens.put(List.of(appId, senderId, scope), token);
    return Tasks.forResult(token);
  }
}
