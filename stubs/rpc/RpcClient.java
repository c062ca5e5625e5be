package rpc;

import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the registration service: issues one token for each app id, sender and scope, and
 * answers a request without a sender with an error.
 */
public class RpcClient {
  private final Map<List<String>, String> issued = new HashMap<>();

  public synchronized Task<Bundle> send(Bundle request) {
    Bundle reply = new Bundle();
    String sender = request.getString("sender");
    if (sender == null || sender.isEmpty()) {
      reply.putString("error", "MISSING_SENDER");
    } else {
      List<String> key = List.of(
          String.valueOf(request.getString("appid")), sender,
          String.valueOf(request.getString("scope")));
      reply.putString("token", issued.computeIfAbsent(key, k -> UUID.randomUUID().toString()));
    }
    return Tasks.forResult(reply);
  }
}
