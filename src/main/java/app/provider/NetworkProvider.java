/*
 * The container's connectivity monitor, as its users know it.
 */
package app.provider;

public interface NetworkProvider {
}
