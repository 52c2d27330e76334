/*
 * The boot-time clock the Wi-Fi queries are handed for ages of scan entries.
 */
package app.core;

public class ElapsedClock {
}
