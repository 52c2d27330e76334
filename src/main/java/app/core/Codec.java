/*
 * Converts values of type A to their encoded form B and back.
 */
package app.core;

public interface Codec<A, B> {
    A decode(B encoded);

    B encode(A value);
}
