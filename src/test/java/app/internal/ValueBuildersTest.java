/*
 * Checks MultiPurposeHandler's value-building roles: a record made by createWithTypeUrl with its
 * argument checks, a font request id and text, a remote event's text, and builders for surface and
 * audio settings. Those builders report every missing or bad field in one message.
 */
package app.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Range;
import android.util.Size;
import audio.AudioOptions;
import cam.DynamicRangeSpec;
import camera.FixedSurface;
import camera.OutputDescriptor;
import com.google.android.gms.internal.firebase_auth_api.X0_2;
import com.google.android.gms.internal.firebase_auth_api.d2_2;
import com.google.android.gms.internal.firebase_auth_api.l2;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import model.VersionStamp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValueBuildersTest {
  @Test
  public void createWithTypeUrlChecksPrefixTypeAndUrl() throws Exception {
    X0_2 input = new X0_2();
    d2_2 output = new d2_2();
    l2 tink = new l2();
    // Kind 15 marks this role, and the fields hold the arguments in order.
    MultiPurposeHandler key = MultiPurposeHandler.createWithTypeUrl("t/u", input, output, tink, 7);
    assertArrayEquals(new Object[] {15, "t/u", input, output, tink, 7},
        new Object[] {key.kind, key.primary, key.secondary, key.tertiary, key.quaternary, key.quinary});
    // l2.e with 1 and tink with null both fail; with a matching pair, the space in a b fails and
    // is reported at position 1.
    assertThrows(GeneralSecurityException.class,
        () -> MultiPurposeHandler.createWithTypeUrl("t", input, output, l2.e, 1));
    assertThrows(GeneralSecurityException.class,
        () -> MultiPurposeHandler.createWithTypeUrl("t", input, output, tink, null));
    Exception e = assertThrows(GeneralSecurityException.class,
        () -> MultiPurposeHandler.createWithTypeUrl("a b", input, output, l2.e, null));
    assertTrue(e.getMessage().endsWith("at position 1"));
  }

  @Test
  public void fontRequestIdAndText() {
    // The id joins the three strings with dashes, and toString prints the certificate bytes in
    // Base64 followed by a newline.
    MultiPurposeHandler font = new MultiPurposeHandler("a", "b", "c", List.of(List.of(new byte[] {1, 2, 3})));
    assertEquals("a-b-c", font.quinary);
    assertTrue(font.toString().contains("mCertificates: [ \"AQID\n\" ]"));
    // A null third part appears as the text null in the id.
    assertEquals("a-b-null", new MultiPurposeHandler("a", "b", null, List.of()).quinary);
  }

  @Test
  public void remoteEventText() {
    // toString lists the version, the three maps and the set in constructor order; the trailing 5
    // does not appear in it.
    MultiPurposeHandler event = new MultiPurposeHandler(
        new VersionStamp(1, 2), Map.of(1, "t"), Map.of(), Map.of("d", "v"), Set.of(), 5);
    assertEquals("RemoteEvent{snapshotVersion=VersionStamp(seconds=1, nanos=2), targetChanges={1=t},"
        + " targetMismatches={}, documentUpdates={d=v}, resolvedLimboDocuments=[]}", event.toString());
  }

  @Test
  public void buildersNameEachMissingValue() {
    FixedSurface surface = new FixedSurface(null, new Size(1, 1), 256);
    DynamicRangeSpec range = new DynamicRangeSpec();
    // All five values are set, so the build succeeds and copies each one into the descriptor.
    OutputDescriptor output =
        new MultiPurposeHandler(surface, List.of(), 1, 2, range, 0).buildSurfaceConfig();
    assertArrayEquals(new Object[] {surface, List.of(), 1, 2, range}, new Object[] {output.surface,
        output.sharedSurfaces, output.mirrorMode, output.surfaceGroupId, output.dynamicRange});
    // With nothing set, the message names every missing property in field order, separated by
    // spaces.
    assertMessage("Missing required properties: surface sharedSurfaces mirrorMode surfaceGroupId"
        + " dynamicRange", () -> new MultiPurposeHandler(0).buildSurfaceConfig());

    // The two ranges fill the required bitrate and sampleRate, so the null arguments are optional,
    // and sampleRate takes the second range, 3 to 4.
    AudioOptions audio = new MultiPurposeHandler(
        new Range<>(1, 2), null, null, new Range<>(3, 4), null, 0).buildAudioConfig();
    assertEquals(new Range<>(3, 4), audio.sampleRate);
    assertMessage("Missing required properties: bitrate sampleRate",
        () -> new MultiPurposeHandler(0).buildAudioConfig());

    // Audio source -1 and channel count 0 are both named because each is non-positive, while
    // sample rates of 8000 pass.
    assertMessage("Required settings missing or non-positive: audioSource channelCount",
        () -> new MultiPurposeHandler(-1, 8000, 8000, 0, 2, 0).buildAudioSettings());
  }

  /**
   * Runs call and checks the exact message of the RuntimeException it throws.
   */
  private static void assertMessage(String message, Runnable call) {
    assertEquals(message, assertThrows(RuntimeException.class, call::run).getMessage());
  }
}
