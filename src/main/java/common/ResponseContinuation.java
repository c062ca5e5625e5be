/*
 * Turns a completed reply bundle into a token string, or into an IOException carrying the reply's
 * error text.
 */
package common;

import android.os.Bundle;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.io.IOException;
import runtime.SlotHolder;

/** Reads the token from a reply; an error, or no token, fails with an IOException naming it. */
public class ResponseContinuation implements Continuation<Bundle, String> {
  public final int kind;
  private final SlotHolder service;

  public ResponseContinuation(SlotHolder service, int kind) {
    this.service = service;
    this.kind = kind;
  }

  @Override
  public String then(Task<Bundle> task) throws IOException {
    Bundle reply = task.getResult();
    String token = reply.getString("token");
    if (token == null) {
      // String.valueOf turns a missing error into the text "null", so a reply with neither key
      // fails with the message "null".
      throw new IOException(String.valueOf(reply.getString("error")));
    }
    return token;
  }
}
