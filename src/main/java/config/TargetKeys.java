/*
 * A string key naming the target option.
 */
package config;

public final class TargetKeys {
  public static final String TARGET_NAME = "targetName";
}
