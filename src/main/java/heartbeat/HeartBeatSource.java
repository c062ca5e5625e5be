/*
 * A marker interface with no methods.
 */
package heartbeat;

public interface HeartBeatSource {}
