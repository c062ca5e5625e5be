/*
 * Final audio settings: bitrate and sample rate are ranges, and the other three are boxed
 * Integers, so any of them may be null.
 */
package audio;

import android.util.Range;

public class AudioOptions {
  public final Range<Integer> bitrate;
  public final Integer sourceFormat;
  public final Integer source;
  public final Range<Integer> sampleRate;
  public final Integer channelCount;

  public AudioOptions(Range<Integer> bitrate, Integer sourceFormat, Integer source,
      Range<Integer> sampleRate, Integer channelCount) {
    this.bitrate = bitrate;
    this.sourceFormat = sourceFormat;
    this.source = source;
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
  }
}
