package app.errors;

/**
 * Extends {@link IllegalArgumentException}.
 */
public final class ArgumentMismatchException extends IllegalArgumentException {

}
