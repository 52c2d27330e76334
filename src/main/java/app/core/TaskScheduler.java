/*
 * Tracks the worker threads of a test: each takes a slot while it transfers and gives it back;
 * activeCount is how many hold one, peakCount the most that held one at once.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public class TaskScheduler {
    private final Set<Thread> active = new HashSet<>();
    public int peakCount;

    public synchronized void acquire(Thread thread) {
        active.add(thread);
        peakCount = Math.max(peakCount, active.size());
    }

    public synchronized void release(Thread thread) {
        active.remove(thread);
    }

    public synchronized int activeCount() {
        return active.size();
    }
}
