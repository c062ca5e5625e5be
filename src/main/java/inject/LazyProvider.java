/*
 * If the supplier throws, it is kept and the next get retries; a null result is kept and never
 * retried.
 */
package inject;

import java.util.function.Supplier;

/** Calls its supplier on the first get() and keeps the value. */
public class LazyProvider<T> {
  private Supplier<T> supplier;
  private T value;

  public LazyProvider(Supplier<T> supplier) {
    this.supplier = supplier;
  }

  public synchronized T get() {
    if (supplier != null) {
      value = supplier.get();
      supplier = null;
    }
    return value;
  }
}
