package com.google.android.gms.internal.firebase_auth_api;

/** A response from the account server. */
public interface J_2 {}
