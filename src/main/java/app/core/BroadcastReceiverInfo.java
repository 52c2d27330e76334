/*
 * A broadcast receiver the SDK registered, kept in the broadcast_receivers table.
 */
package app.core;

public final class BroadcastReceiverInfo {
    private final long id;
    private final String name;

    public BroadcastReceiverInfo(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
