/*
 * Any heartbeat code other than 2, including unknown codes, maps to log type 0.
 */
package runtime;

public final class LogTypes {
  /** The log type sent for a heartbeat code: 1 (none) gives 0, 2 gives 1. */
  public static int toCode(int heartBeatCode) {
    return heartBeatCode == 2 ? 1 : 0;
  }
}
