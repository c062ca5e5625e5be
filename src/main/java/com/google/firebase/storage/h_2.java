/*
 * A final page holder: the lists are kept by reference, and nothing is checked for null.
 */
package com.google.firebase.storage;

import java.util.List;

/** A page of a listing: items, prefixes and the next page's token. */
public class h_2 {
  public final List a;
  public final List b;
  public final String c;

  public h_2(List items, List prefixes, String pageToken) {
    this.a = items;
    this.b = prefixes;
    this.c = pageToken;
  }
}
