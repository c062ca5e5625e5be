/*
 * Mutable holder that forwards each value to the consumer set on it; accept throws
 * NullPointerException while consumer is unset.
 */
package nodes;

import java.util.function.Consumer;

public class LinkSlot {
  public Consumer consumer;

  public void accept(Object value) {
    consumer.accept(value);
  }
}
