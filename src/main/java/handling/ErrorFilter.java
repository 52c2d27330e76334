/*
 * Decides whether an error is handled here; an error it does not handle goes on to the app's
 * error handler.
 */
package handling;

public interface ErrorFilter {
    boolean handle(Throwable error);
}
