/*
 * Keeps a static, tag-keyed task queue and the tag currently being processed. Callers enqueue
 * runnables by tag: a tag already running or already queued is refused, and repeated refusals are
 * counted in failureCount. Once that count reaches five, the next enqueue clears the queue and the
 * current tag. Most operations lock on QueueHolder.queue.
 */
package app.core;

import java.util.ArrayList;

public final class TaskQueue {

  public static int failureCount = 0;

  public static void clearQueue() {
    synchronized (QueueHolder.queue) {
      // Java monitors are reentrant, so taking the same lock twice in one thread does not block.
      synchronized (QueueHolder.queue) {
        QueueHolder.queue.clear();
      }
    }
  }

  /**
   * The scan does not stop at the first match, and the tag argument must be non-null because
   * equals is called on it.
   */
  public static boolean containsTag(final String tag) {
    boolean contains = false;
    //check if the tag exists in Q
    for (int listIter = 0; listIter < QueueHolder.queue.size(); listIter++) {
      if (tag.equals(QueueHolder.queue.get(listIter).name)) {
        contains = true;
      }
    }

    return contains;
  }

  public static void removeByTag(final String tag) {
    synchronized (QueueHolder.queue) {
      try {
        final ArrayList<NamedRunnable> taskToRemove = new ArrayList<>();
        final int size = QueueHolder.queue.size();
        int tested = 0;

        // Matches are collected first and removed together afterwards, so indexes do not shift
        // while the list is being scanned.
        while (tested < size) {

          if (QueueHolder.queue.size() == 0) {
            break;
          }

          final NamedRunnable namedRunnableTask = QueueHolder.queue.get(tested);
          if (namedRunnableTask == null) {
            // Null entries are removed as well
            taskToRemove.add(namedRunnableTask);
          } else {
            // The task exists: Compare the tags
            if (tag.equals(namedRunnableTask.name)) {
              // Then add it to the remove-list
              taskToRemove.add(namedRunnableTask);
            }
          }
          tested++;
        }

        // Remove all the items in the To Remove list from the main Q
        QueueHolder.queue.removeAll(taskToRemove);

        // When a given task is removed, then also clear that task from the tag-is-being-processed register
        if (isCurrentTag(tag) && !TaskQueue.hasVariantTag()) {
          TagState.currentTag = null;
        }
      } catch (Exception e) {
        // Log that an error has happened
        final String msg =
            "Error while removing Object from Q: size:" + QueueHolder.queue.size() + " tag:" + tag;
        // The failure is logged rather than rethrown, so callers such as enqueueUnique carry on
        // even if removal failed.
        AppLogger.logInternal(LogLevel.WARNING.high, "TUNetworkQueue_Controller", msg, e);
      }
    }
  }

  public static boolean hasVariantTag() {
    return TagState.currentTag != null && TagState.currentTag.equals("_V");
  }

  public static boolean isCurrentTag(final String tag) {
    return TagState.currentTag != null && tag.equals(TagState.currentTag);
  }

  public static boolean enqueueUnique(Runnable r, String tag) {
    synchronized (QueueHolder.queue) {
      // If this task is the current task being processed - ignore it
      if (isCurrentTag(tag)) {
        return false;
      }
      // Any queued entries with the same tag are dropped first, so at most one new entry for this
      // tag is added by this call.
      removeByTag(tag);
      QueueHolder.enqueueReplacing(r, tag);
      return true;
    }
  }

  public static boolean enqueue(Runnable r, String tag) {
    boolean result = false;
    synchronized (QueueHolder.queue) {
      boolean addToQ = false;
      // Reset the queue after too many rejected attempts
      if (TaskQueue.failureCount >= 5) {
        TagState.currentTag = null;
        TaskQueue.clearQueue();
      }

      // Check if we are processing a task with the given tag
      // or not, if we are, then do not add a new task to the Q
      // if we are not processing a task with the given tag, then add it to the Q
      final boolean isBeingProcessed = isCurrentTag(tag);
      final boolean isScheduled = containsTag(tag);

      if (isBeingProcessed) {
        ++TaskQueue.failureCount;
      } else if (!isScheduled) {
        TaskQueue.failureCount = 0;
        addToQ = true;
      } else if (!TaskQueue.hasVariantTag()) {
        ++TaskQueue.failureCount;
      }

      if (addToQ) {
        // Then add this task to the queue
        QueueHolder.enqueue(r, tag);
        result = true;
      }
    }
    return result;
  }
}
