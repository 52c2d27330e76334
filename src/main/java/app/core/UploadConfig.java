/*
 * One upload test server: its URL, its name and the size of test to run against it.
 */
package app.core;

public final class UploadConfig {
    public final String url;
    public final String serverName;
    public final TestProfile testSize;

    public UploadConfig(String url, String serverName, TestProfile testSize) {
        this.url = url;
        this.serverName = serverName;
        this.testSize = testSize;
    }

    @Override
    public String toString() {
        return "UploadConfig(url=" + url + ", serverName=" + serverName + ", testSize=" + testSize + ")";
    }
}
