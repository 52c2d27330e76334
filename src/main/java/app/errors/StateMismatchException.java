package app.errors;

/**
 * Extends {@link IllegalStateException}.
 */
public final class StateMismatchException extends IllegalStateException {

}
