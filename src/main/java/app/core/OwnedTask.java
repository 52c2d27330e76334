/*
 * Pairs a TaskOwner with a telephony display listener, and reports the owner's duration as its
 * own.
 */
package app.core;

public final class OwnedTask extends TelephonyDisplayListener {

  public final TaskOwner owner;

  public OwnedTask(TaskOwner owner, TelephonyReporter reporter) {
    super(reporter);
    this.owner = owner;
  }

  @Override
  public final long getDurationMs() {
    return TaskOwner.durationMs(owner);
  }
}
