/*
 * Collects options in a mutable map; build copies it, so later edits don't change options already
 * built.
 */
package camera;

import java.util.HashMap;
import java.util.Map;

public class ConfigBuilder {
  public final Map<String, Object> options = new HashMap<>();

  public CaptureOptions build() {
    return new CaptureOptions(new HashMap<>(options));
  }
}
