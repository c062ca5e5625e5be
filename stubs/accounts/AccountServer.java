/*
 * An unknown token gets INVALID_ID_TOKEN; otherwise fields listed in request.w.a are cleared,
 * non-null request values replace the others, and request.x.a entries are dropped.
 */
package accounts;

import com.google.android.gms.internal.firebase_auth_api.B0;
import com.google.android.gms.internal.firebase_auth_api.Q_2;
import com.google.android.gms.internal.firebase_auth_api.n0_2;
import com.google.android.gms.internal.firebase_auth_api.o0_2;
import com.google.android.gms.internal.firebase_auth_api.z0_2;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the account server's set-account-info call. Accounts are kept in memory by their
 * current id token, and each update issues new tokens.
 */
public final class AccountServer {
  private final Map<String, o0_2> accounts = new HashMap<>();
  private final Map<o0_2, String> passwords = new HashMap<>();

  public synchronized void addAccount(String idToken, o0_2 user, String password) {
    accounts.put(idToken, user);
    passwords.put(user, password);
  }

  public synchronized void setAccountInfo(z0_2 request, Q_2 listener) {
    o0_2 user = accounts.remove(request.b);
    if (user == null) {
      listener.zza("INVALID_ID_TOKEN");
      return;
    }
    user.b = request.w.a.contains("EMAIL") ? null : request.d != null ? request.d : user.b;
    user.d = request.w.a.contains("DISPLAY_NAME") ? null : request.c != null ? request.c : user.d;
    user.e = request.w.a.contains("PHOTO_URL") ? null : request.u != null ? request.u : user.e;
    if (request.e != null) {
      passwords.put(user, request.e);
    }
    user.f.a.removeAll(request.x.a);
    B0 response = new B0();
    response.b = new n0_2();
    response.b.a.addAll(user.f.a);
    response.c = UUID.randomUUID().toString();
    response.d = UUID.randomUUID().toString();
    response.e = 3600;
    accounts.put(response.c, user);
    listener.C(response);
  }
}
