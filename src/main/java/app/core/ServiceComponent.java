/*
 * A service the SDK hands around as a part (ServiceHolder holds the video test's player as one).
 */
package app.core;

public interface ServiceComponent {
}
