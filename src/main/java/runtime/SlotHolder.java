/*
 * Six untyped public slots that callers fill and read by position.
 */
package runtime;

public final class SlotHolder {
  public Object first;
  public Object second;
  public Object third;
  public Object fourth;
  public Object fifth;
  public Object sixth;
}
