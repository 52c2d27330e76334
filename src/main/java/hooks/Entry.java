/*
 * One registration held by CoroutineHub until cancelAll runs it.
 */
package hooks;

public abstract class Entry {
}
