/*
 * Keeps only a kind number, fixed at construction.
 */
package io.sentry.hints;

/** A processing step. */
public class YuvStep {
  public final int kind;

  public YuvStep(int kind) {
    this.kind = kind;
  }
}
