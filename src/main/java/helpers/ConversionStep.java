/*
 * Keeps only a kind number, fixed at construction.
 */
package helpers;

/** A processing step. */
public class ConversionStep {
  public final int kind;

  public ConversionStep(int kind) {
    this.kind = kind;
  }
}
