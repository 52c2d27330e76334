/*
 * Turns a result or record into the map or JSON form the SDK reports.
 */
package app.core;

public interface JsonSerializer {
    Object serialize(Object input);
}
