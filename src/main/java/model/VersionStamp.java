/*
 * Immutable pair of seconds and nanos whose toString gives text like VersionStamp(seconds=1,
 * nanos=2).
 */
package model;

public class VersionStamp {
  public final long seconds;
  public final int nanos;

  public VersionStamp(long seconds, int nanos) {
    this.seconds = seconds;
    this.nanos = nanos;
  }

  @Override
  public String toString() {
    return "VersionStamp(seconds=" + seconds + ", nanos=" + nanos + ")";
  }
}
