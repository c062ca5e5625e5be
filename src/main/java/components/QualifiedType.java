/*
 * Pairs a qualifier class with a type class to identify one component.
 */
package components;

public class QualifiedType {
  public final Class qualifier;
  public final Class type;

  public QualifiedType(Class qualifier, Class type) {
    this.qualifier = qualifier;
    this.type = type;
  }
}
