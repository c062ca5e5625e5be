/*
 * Immutable bundle of audio capture settings. It keeps the capture and encode sample rates
 * separate so they may differ, and adds source, channel count and format.
 */
package recording;

public class AudioParams {
  public final int audioSource;
  public final int captureSampleRate;
  public final int encodeSampleRate;
  public final int channelCount;
  public final int audioFormat;

  public AudioParams(int audioSource, int captureSampleRate, int encodeSampleRate,
      int channelCount, int audioFormat) {
    this.audioSource = audioSource;
    this.captureSampleRate = captureSampleRate;
    this.encodeSampleRate = encodeSampleRate;
    this.channelCount = channelCount;
    this.audioFormat = audioFormat;
  }
}
