/*
 * The system-state source the container hands to its services; ConfigSource is the one that
 * answers connectivity queries.
 */
package app.storage;

public interface DataStorage {
}
