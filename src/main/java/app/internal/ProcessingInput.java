/*
 * All four fields are final and set once in the constructor; the list is kept by reference, not
 * copied.
 */
package app.internal;

import java.util.List;
import nodes.LinkSlot;

/** The processing side of the kind-0 pipeline: packets and errors for the worker. */
final class ProcessingInput {
  final LinkSlot packets;
  final LinkSlot errors;
  final int format;
  final List outputFormats;

  ProcessingInput(LinkSlot packets, LinkSlot errors, int format, List outputFormats) {
    this.packets = packets;
    this.errors = errors;
    this.format = format;
    this.outputFormats = outputFormats;
  }
}
