package io.sentry.hints;

/** A processing step. */
public class j_2 {
  public final int kind;

  public j_2(int kind) {
    this.kind = kind;
  }
}
