/*
 * Keeps the executor, the service slots, and a concurrent token map that TokenContinuation writes
 * to after each token request.
 */
package com.google.firebase.iid;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import runtime.SlotHolder;

/**
 * The instance id. Its service holds the app, the package metadata, the RPC client, a provider of
 * the user agent, a provider of the heartbeats and the installations API, in slot order.
 */
public class FirebaseInstanceId {
  public final Executor a;
  public final SlotHolder d;
  /** The tokens got, by [app id, sender, scope]. */
  public final Map<List<String>, String> tokens = new ConcurrentHashMap<>();

  public FirebaseInstanceId(Executor executor, SlotHolder service) {
    this.a = executor;
    this.d = service;
  }
}
