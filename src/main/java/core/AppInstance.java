/*
 * An app keeps its components by class in a plain HashMap, and get returns null for a class that
 * was never added.
 */
package core;

import checks.StateChecks;
import java.util.HashMap;
import java.util.Map;

/** An app: its name, options and components. */
public class AppInstance {
  public final String name;
  public final Options options;
  public final Map<Class<?>, Object> components = new HashMap<>();
  /**
   * volatile, so a delete made on one thread is seen by checkNotDeleted on another.
   */
  public volatile boolean deleted;

  public AppInstance(String name, Options options) {
    this.name = name;
    this.options = options;
  }

  public void checkNotDeleted() {
    StateChecks.checkState("FirebaseApp was deleted", !deleted);
  }

  public Object get(Class<?> type) {
    return components.get(type);
  }

  public static class Options {
    public final String applicationId;

    public Options(String applicationId) {
      this.applicationId = applicationId;
    }
  }
}
