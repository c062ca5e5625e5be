/*
 * Drives MultiPurposeHandler in its account-update modes against an in-process AccountServer. Each
 * test feeds a result into the handler through C and reads whatever reaches the callback and
 * listener stubs. The constructor chosen picks the mode: profile update, provider removal, or the
 * mode the last test names kind 11. Both stubs append to the shared got list in arrival order, so
 * the assertions index got directly.
 */
package app.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import accounts.AccountServer;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.B0;
import com.google.android.gms.internal.firebase_auth_api.B_2;
import com.google.android.gms.internal.firebase_auth_api.J_2;
import com.google.android.gms.internal.firebase_auth_api.T1_2;
import com.google.android.gms.internal.firebase_auth_api.g4_2;
import com.google.android.gms.internal.firebase_auth_api.k_2;
import com.google.android.gms.internal.firebase_auth_api.m0_2;
import com.google.android.gms.internal.firebase_auth_api.o0_2;
import com.google.android.gms.internal.firebase_auth_api.r0_2;
import com.google.android.gms.internal.firebase_auth_api.z0_2;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {
  private final AccountServer server = new AccountServer();
  private final g4_2 api = new g4_2(server);
  private final r0_2 token = new r0_2("r1", "t1", 1L, "kept");
  /**
   * Shared sink for everything both stubs receive; the assertions rely on its arrival order.
   */
  private final List<Object> got = new ArrayList<>();
  /**
   * Records a success as two entries, token then user, and a failure as a single Status.
   */
  private final B_2 callback = new B_2() {
    @Override
    public void n(r0_2 token, o0_2 user) {
      got.add(token);
      got.add(user);
    }

    @Override
    public void a(Status status) {
      got.add(status);
    }
  };
  /**
   * Result calls to C are ignored and only failure messages are recorded, so got holds callback
   * output plus these strings.
   */
  private final k_2 listener = new k_2() {
    @Override
    public void C(J_2 result) {}

    @Override
    public void zza(String message) {
      got.add(message);
    }
  };

  /**
   * Builds a user with fixed text fields, name Old, and the given provider names, so a test can
   * tell which values the handler changed.
   */
  private static o0_2 user(String... providers) {
    o0_2 user = new o0_2();
    user.b = "a@b.c";
    user.d = "Old";
    user.e = "http://photo";
    user.f.a.addAll(List.of(providers));
    return user;
  }

  /**
   * Wraps users in a lookup response; calling it with no users drives the error paths.
   */
  private static m0_2 lookup(o0_2... users) {
    m0_2 response = new m0_2();
    response.a.a.addAll(List.of(users));
    return response;
  }

  @Test
  public void profileUpdateEndsWithUpdatedUserAndNewToken() {
    server.addAccount("t1", user("password", "google.com"), "secret");
    z0_2 request = new z0_2();
    request.b = "t1";
    request.c = "New";
    // PHOTO_URL listed here matches the assertNull on field e below.
    request.w.a.add("PHOTO_URL");
    // The lookup user has only the password provider, yet the final user has both from the server
    // account, so the result comes from the server and not from the lookup.
    new MultiPurposeHandler(callback, listener, token, request, api).C(lookup(user("password")));
    r0_2 newToken = (r0_2) got.get(0);
    o0_2 user = (o0_2) got.get(1);
    assertEquals("New", user.d);
    assertNull(user.e);
    assertEquals(List.of("password", "google.com"), user.f.a);
    // A fresh token pair is issued, but its d field, kept, carries over from the old token.
    assertNotEquals("t1", newToken.b);
    assertNotEquals("r1", newToken.a);
    assertEquals("kept", newToken.d);
  }

  @Test
  public void providerRemovalEndsWithoutThatProvider() {
    server.addAccount("t1", user("password", "phone"), "secret");
    // The removal constructor takes no api argument, so it reaches the api through the listener's
    // d field, which must be set before the handler runs.
    listener.d = api;
    new MultiPurposeHandler(listener, token, "password", callback, listener, 7)
        .C(lookup(user("password", "phone")));
    // Removing password from an account with password and phone leaves only phone.
    assertEquals(List.of("phone"), ((o0_2) got.get(1)).f.a);
  }

  @Test
  public void errorsReachTheListeners() {
    z0_2 request = new z0_2();
    request.b = "t1";
    MultiPurposeHandler profile = new MultiPurposeHandler(callback, listener, token, request, api);
    MultiPurposeHandler removal =
        new MultiPurposeHandler(listener, token, "password", callback, listener, 7);
    // Each call appends one entry, so order matters: the profile mode says No users, the removal
    // mode says No users. with a dot, and a user unknown to the server, where no account was
    // added, gives INVALID_ID_TOKEN.
    profile.C(lookup());
    removal.C(lookup());
    profile.C(lookup(user()));
    // A message passed straight to zza reaches the callback as a Status carrying that text.
    removal.zza("TOO_MANY_ATTEMPTS");
    assertEquals(List.of("No users", "No users.", "INVALID_ID_TOKEN"), got.subList(0, 3));
    assertEquals("TOO_MANY_ATTEMPTS", ((Status) got.get(3)).getStatusMessage());
  }

  @Test
  public void kind11KeepsOldTokenAndClearsPasskeys() {
    o0_2 user = user("password");
    z0_2 request = new z0_2();
    request.w.a.add("delete_passkey");
    B0 response = new B0();
    response.c = "t2";
    // This constructor takes the user directly, and the response carries a new token t2, yet the
    // callback still gets the original token object.
    new MultiPurposeHandler(callback, listener, user, token, request, api).C(response);
    assertSame(token, got.get(0));
    // With delete_passkey requested, the user's m becomes T1_2.e and its provider list ends empty.
    assertSame(T1_2.e, user.m);
    assertTrue(user.f.a.isEmpty());
  }
}
