/*
 * Builds the auth component by resolving five qualified types from the container into a slot
 * holder.
 */
package com.google.firebase.auth;

import components.Container;
import components.QualifiedType;
import runtime.SlotHolder;

public class FirebaseAuthRegistrar {
  /** The auth component: the five executors that the container gives, in order. */
  public static SlotHolder _lambda$getComponents$0(QualifiedType first, QualifiedType second,
      QualifiedType third, QualifiedType fourth, QualifiedType fifth, Container container) {
    SlotHolder auth = new SlotHolder();
    // Each type fills the slot at the same position, so the argument order decides which executor
    // lands in which slot.
    auth.first = container.get(first);
    auth.second = container.get(second);
    auth.third = container.get(third);
    auth.fourth = container.get(fourth);
    auth.fifth = container.get(fifth);
    return auth;
  }
}
