/*
 * Runs the work of a test.
 */
package app.core;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
