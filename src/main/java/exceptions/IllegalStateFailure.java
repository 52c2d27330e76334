/*
 * An IllegalStateException subtype that adds no fields, constructors or behaviour of its own.
 */
package exceptions;

public final class IllegalStateFailure extends IllegalStateException {
}
