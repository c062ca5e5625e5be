/*
 * Holds one step's integer kind, fixed when the step is constructed.
 */
package operations;

/** A processing step. */
public class ImageStep {
  public final int kind;

  public ImageStep(int kind) {
    this.kind = kind;
  }
}
