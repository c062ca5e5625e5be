/*
 * An interface with no methods.
 */
package io.sentry.android.core;

public interface D_2 {}
