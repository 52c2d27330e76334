/*
 * Makes the named looper threads the SDK's monitors run on; the caller starts them.
 */
package app.core;

import android.os.HandlerThread;

public class HandlerThreadFactory {
    public HandlerThread createThread(String name) {
        return new HandlerThread(name);
    }
}
