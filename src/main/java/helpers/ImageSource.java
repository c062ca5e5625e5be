/*
 * An image reader handle type that adds no methods of its own.
 */
package helpers;

import camera.ImageReaderHandle;

public interface ImageSource extends ImageReaderHandle {}
