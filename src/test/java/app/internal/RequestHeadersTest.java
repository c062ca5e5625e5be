/*
 * Checks the header-adding role of MultiPurposeHandler on a real HttpURLConnection that never
 * connects. The instance initializer registers heartbeat and App Check providers on the app before
 * any test sends a request. send adds the headers on another thread and waits for that to finish.
 * Tests cover the full header set, a locked user with a failing App Check, and a deleted app.
 */
package app.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.UserManager;
import appcheck.AppCheckClient;
import core.AppError;
import core.AppInstance;
import heartbeat.HeartBeatManager;
import inject.LazyProvider;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import registry.ClientComponents;

@RunWith(RobolectricTestRunner.class)
public class RequestHeadersTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final AppInstance app = new AppInstance("app", new AppInstance.Options("1:2:android:3"));
  private final AppCheckClient appCheck = new AppCheckClient();
  /**
   * The third argument, 1.2, appears in X-Client-Version.
   */
  private final MultiPurposeHandler handler = new MultiPurposeHandler(context, app, "1.2");

  {
    // Registers both providers under ClientComponents.class on the app before any request is sent.
    HeartBeatManager heartBeats = new HeartBeatManager(context, Executors.newSingleThreadExecutor());
    app.components.put(ClientComponents.class, new ClientComponents(
        new LazyProvider<>(() -> heartBeats), new LazyProvider<>(() -> appCheck)));
  }

  private HttpURLConnection send() throws Exception {
    // Opening the connection does not connect; it only holds the request properties the handler
    // sets.
    HttpURLConnection connection =
        (HttpURLConnection) new URL("http://localhost:1/").openConnection();
    // Headers are added on a separate thread; get waits for it and rethrows any failure wrapped in
    // ExecutionException.
    Executors.newSingleThreadExecutor().submit(() -> handler.addRequestHeaders(connection)).get();
    return connection;
  }

  @Test
  public void setsEveryHeaderAndSendsLocaleOnce() throws Exception {
    // Gives the package one signing certificate so X-Android-Cert gets a value.
    shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
        .signatures = new Signature[] {new Signature(new byte[] {1, 2})};
    // Setting quinary to fr makes X-Firebase-Locale appear on the first send only; the last
    // assertion shows the second send leaves it out.
    handler.quinary = "fr";
    HttpURLConnection first = send();
    assertEquals(context.getPackageName(), first.getRequestProperty("X-Android-Package"));
    assertEquals("0CA623E2855F2C75C842AD302FE820E41B4D197D",
        first.getRequestProperty("X-Android-Cert"));
    // Accept-Language follows the default locale, not the fr value.
    assertEquals(Locale.getDefault().toLanguageTag(), first.getRequestProperty("Accept-Language"));
    assertEquals("Android/Fallback/1.2/FirebaseCore-Android",
        first.getRequestProperty("X-Client-Version"));
    assertEquals("1:2:android:3", first.getRequestProperty("X-Firebase-GMPID"));
    // Only checks that heartbeat data is present, not what it contains.
    assertFalse(first.getRequestProperty("X-Firebase-Client").isEmpty());
    assertEquals(appCheck.getToken(false).getResult().token,
        first.getRequestProperty("X-Firebase-AppCheck"));
    assertEquals("fr", first.getRequestProperty("X-Firebase-Locale"));
    assertNull(send().getRequestProperty("X-Firebase-Locale"));
  }

  @Test
  public void lockedUserNoCertificateAndFailedAppCheck() throws Exception {
    // A locked user leaves the certificate header out and sends an empty client header.
    shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
    // With App Check failing, the header falls back to the placeholder token and the error is
    // logged under LocalRequestInterceptor.
    appCheck.failure = new AppError("App Check is down");
    HttpURLConnection connection = send();
    assertNull(connection.getRequestProperty("X-Android-Cert"));
    assertEquals("", connection.getRequestProperty("X-Firebase-Client"));
    assertEquals(AppCheckClient.PLACEHOLDER_TOKEN, connection.getRequestProperty("X-Firebase-AppCheck"));
    assertTrue(ShadowLog.getLogsForTag("LocalRequestInterceptor").get(0).msg.contains("App Check is down"));
  }

  @Test
  public void deletedAppThrows() throws Exception {
    // A deleted app fails at once with IllegalStateException, here called directly on the test
    // thread.
    app.deleted = true;
    HttpURLConnection connection =
        (HttpURLConnection) new URL("http://localhost:1/").openConnection();
    assertThrows(IllegalStateException.class, () -> handler.addRequestHeaders(connection));
  }
}
