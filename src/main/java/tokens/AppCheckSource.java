/*
 * Empty interface that declares no methods.
 */
package tokens;

public interface AppCheckSource {}
