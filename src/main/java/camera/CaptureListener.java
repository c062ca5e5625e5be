package camera;

/** The camera's capture callback; the camera calls it. */
public interface CaptureListener {}
