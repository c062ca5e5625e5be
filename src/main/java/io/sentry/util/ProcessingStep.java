package io.sentry.util;

/** A processing step. */
public class ProcessingStep {}
