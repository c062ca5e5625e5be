/*
 * A read-only lookup over a map of named options, with a typed getter for the input image format.
 */
package camera;

import android.graphics.ImageFormat;
import java.util.Map;

public class CaptureOptions {
  public static final String BUFFER_FORMAT = "bufferFormat";
  public static final String READER_PROVIDER = "readerProvider";
  private final Map<String, Object> options;

  public CaptureOptions(Map<String, Object> options) {
    this.options = options;
  }

  public Object retrieveOption(String key, Object valueIfMissing) {
    // A key mapped to null returns null, not the default, because containsKey decides.
    return options.containsKey(key) ? options.get(key) : valueIfMissing;
  }

  public int getImageFormat() {
    return (Integer) retrieveOption(InputKeys.INPUT_FORMAT, ImageFormat.JPEG);
  }
}
