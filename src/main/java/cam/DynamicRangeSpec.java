/*
 * An empty class with no fields; its instances carry no data.
 */
package cam;

public class DynamicRangeSpec {}
