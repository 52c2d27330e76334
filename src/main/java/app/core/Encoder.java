/*
 * Turns bytes into text and back.
 */
package app.core;

public interface Encoder {
    String encode(byte[] bytes);

    byte[] decode(String encoded);
}
