/*
 * Stateless IllegalStateException subtype, catchable apart from other illegal-state failures.
 */
package coroutine;

public final class ClosedStateException extends IllegalStateException
{
}
