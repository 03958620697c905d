package com.startapp.sdk.f.a;

/**
 * A decoded event; the plain one that f.a returns for input it cannot map.
 */
public class e {
}
