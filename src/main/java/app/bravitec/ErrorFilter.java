/*
 * Callback that takes a Throwable and answers with a boolean from accept.
 */
package app.bravitec;

public interface ErrorFilter {
    boolean accept(Throwable throwable);
}
