/*
 * A string key naming the background executor option.
 */
package config;

public final class ExecutorKeys {
  public static final String BACKGROUND_EXECUTOR = "backgroundExecutor";
}
