/*
 * Declares an empty, non-extendable class that carries no state or behavior.
 */
package app.core;

public final class Stub {}
