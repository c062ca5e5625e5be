/*
 * A Runnable that closes its reader when run and does nothing when the reader is null.
 */
package app.internal;

import imaging.SafeImageReader;

final class CloseAction implements Runnable {
  final SafeImageReader reader;
  final int kind;

  CloseAction(SafeImageReader reader, int kind) {
    this.reader = reader;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (reader != null) {
      reader.close();
    }
  }
}
