/*
 * Drives the token-request role of MultiPurposeHandler through a FirebaseInstanceId. The
 * instance's services sit in a SlotHolder: the app, package metadata, an RPC client that records
 * each request and reply, a user agent, heartbeats and installations. Tests check the parameters
 * sent, that the token reaches both the callback and the instance's cache, and that a missing
 * sender fails without calling back.
 */
package app.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import config.PackageMetadata;
import core.AppInstance;
import heartbeat.HeartBeatManager;
import iid.TokenCallback;
import inject.LazyProvider;
import installations.InstallationsClient;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rpc.RpcClient;
import runtime.SlotHolder;
import useragent.UserAgentSource;

@RunWith(RobolectricTestRunner.class)
public class TokenRequestTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final InstallationsClient installations = new InstallationsClient();
  /**
   * Each exchange adds a request then its reply, so take reads them in pairs.
   */
  private final LinkedBlockingQueue<Bundle> exchanged = new LinkedBlockingQueue<>();
  private final LinkedBlockingQueue<String> tokens = new LinkedBlockingQueue<>();
  private final SlotHolder service = new SlotHolder();
  private final FirebaseInstanceId instanceId =
      new FirebaseInstanceId(Executors.newSingleThreadExecutor(), service);

  {
    service.first = new AppInstance("app", new AppInstance.Options("1:2:android:3"));
    service.second = new PackageMetadata(context);
    // Wraps the base client to record each exchange; the reply must already be complete, or
    // getResult throws.
    service.third = new RpcClient() {
      @Override
      public Task<Bundle> send(Bundle request) {
        Task<Bundle> reply = super.send(request);
        exchanged.add(request);
        exchanged.add(reply.getResult());
        return reply;
      }
    };
    // Nested lambdas: the provider yields a UserAgentSource whose getUserAgent returns agent/1.
    service.fourth = new LazyProvider<UserAgentSource>(() -> () -> "agent/1");
    // Heartbeat work runs inline on the calling thread.
    service.fifth = new LazyProvider<>(() -> new HeartBeatManager(context, Runnable::run));
    service.sixth = installations;
  }

  private String getToken(String sender) throws Exception {
    // The arguments are app id, sender, scope *, the token callback and 0; the same three strings
    // key the instance's token cache.
    MultiPurposeHandler request =
        new MultiPurposeHandler(instanceId, "app.id", sender, "*", (TokenCallback) tokens::add, 0);
    // Tasks.await must not run on the main thread, so the request runs on a worker and get waits
    // for it.
    return (String) Executors.newSingleThreadExecutor()
        .submit(() -> Tasks.await(request.getToken())).get();
  }

  @Test
  public void tokenReachesCallbackAndInstance() throws Exception {
    String token = getToken("sender");
    Bundle params = exchanged.take();
    // The token in the reply also reaches the callback, possibly later, hence the timed poll, and
    // is cached under app id, sender and scope.
    assertEquals(token, exchanged.take().getString("token"));
    assertEquals(token, tokens.poll(5, TimeUnit.SECONDS));
    assertEquals(token, instanceId.tokens.get(List.of("app.id", "sender", "*")));
    // With no Play services package installed, gmsv is 0.
    assertEquals("0", params.getString("gmsv"));
    // The app name hash is the SHA-1 of the app name, Base64 URL-encoded without padding.
    byte[] hash = MessageDigest.getInstance("SHA-1").digest("app".getBytes());
    assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(hash),
        params.getString("firebase-app-name-hash"));
    assertEquals(installations.getToken().getResult().token,
        params.getString("Goog-Firebase-Installations-Auth"));
    assertEquals("1", params.getString("Firebase-Client-Log-Type"));
    assertEquals("agent/1", params.getString("Firebase-Client"));

    // After a Play services package with version 42 is installed, gmsv reports 42 and the next
    // request omits Firebase-Client.
    PackageInfo gms = new PackageInfo();
    gms.packageName = "com.google.android.gms";
    gms.versionCode = 42;
    shadowOf(context.getPackageManager()).installPackage(gms);
    getToken("sender");
    params = exchanged.take();
    assertEquals("42", params.getString("gmsv"));
    assertFalse(params.containsKey("Firebase-Client"));
  }

  @Test
  public void missingSenderFailsWithTheError() throws Exception {
    // A null sender fails with IOException MISSING_SENDER, wrapped twice, by Future.get and then
    // by Tasks.await, and the callback gets nothing within 100 ms.
    Exception e = assertThrows(ExecutionException.class, () -> getToken(null));
    assertTrue(e.getCause().getCause() instanceof IOException);
    assertEquals("MISSING_SENDER", e.getCause().getCause().getMessage());
    assertNull(tokens.poll(100, TimeUnit.MILLISECONDS));
  }
}
