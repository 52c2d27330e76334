/*
 * The threads that are uploading right now: each registers for an attempt and unregisters after
 * it.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

public class ThreadTracker {
    private final Set<Thread> threads = new LinkedHashSet<>();

    public synchronized void register(Thread thread) {
        threads.add(thread);
    }

    public synchronized void unregister(Thread thread) {
        threads.remove(thread);
    }

}
