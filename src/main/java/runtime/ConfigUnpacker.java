/*
 * Callback that copies settings from capture options into a config builder.
 */
package runtime;

import camera.CaptureOptions;
import camera.ConfigBuilder;

public interface ConfigUnpacker {
  void unpack(CaptureOptions options, ConfigBuilder builder);
}
