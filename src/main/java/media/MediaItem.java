/*
 * A Wi-Fi connection as NetworkMonitor reports it: when it was seen, its BSSID (null when
 * hidden) and SSID, and the event kind it belongs to.
 */
package media;

import app.location2.Step;

public final class MediaItem {
    public final long id;
    public final String type;
    public final long time;
    public final String bssid;
    public final String ssid;
    public final long createdAt;
    public final String date;
    public final boolean flag;
    public final Step step;

    public MediaItem(long id, String type, long time, String bssid, String ssid, long createdAt, String date,
                     boolean flag, Step step) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.bssid = bssid;
        this.ssid = ssid;
        this.createdAt = createdAt;
        this.date = date;
        this.flag = flag;
        this.step = step;
    }
}
