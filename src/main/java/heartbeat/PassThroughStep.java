package heartbeat;

/** A processing step. */
public class PassThroughStep {}
