/*
 * Converts a value to its JSON form and back.
 */
package app.core;

public interface JsonConverter<A, B> {
    B toJson(A value);

    A fromJson(B json);
}
