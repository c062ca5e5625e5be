/*
 * A marker interface with no methods.
 */
package installations;

public interface InstallationsApi {}
