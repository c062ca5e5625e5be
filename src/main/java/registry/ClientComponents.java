/*
 * Pairs the lazy heartbeat and App Check providers so a client can fetch both from one registered
 * object.
 */
package registry;

import inject.LazyProvider;

public class ClientComponents {
  public final LazyProvider heartBeat;
  public final LazyProvider appCheck;

  public ClientComponents(LazyProvider heartBeat, LazyProvider appCheck) {
    this.heartBeat = heartBeat;
    this.appCheck = appCheck;
  }
}
