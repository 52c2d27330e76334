/*
 * The connectivity session the SDK last saw: its transport (-1 for none) and since when.
 */
package app.core;

public class SessionStore {
    public int transport = Integer.MIN_VALUE;
    public long since = 0L;
}
