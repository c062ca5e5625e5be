/*
 * Looks up a component instance by its qualified type.
 */
package components;

public interface Container {
  Object get(QualifiedType type);
}
