/*
 * A callback interface that receives each linked output.
 */
package dual;

/** The renderer that draws both inputs into an output. */
public interface DualProcessor {
  void onOutputSurface(Object output);
}
