/*
 * The threads blocked in a request right now, so that they can be told apart from idle ones.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public class ThreadRegistry {
    private final Set<Thread> threads = new HashSet<>();

    public synchronized void register(Thread thread) {
        threads.add(thread);
    }

    public synchronized void unregister(Thread thread) {
        threads.remove(thread);
    }
}
