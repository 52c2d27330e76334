/*
 * A bound service's binder with the interface descriptor its transactions are written under.
 */
package binder;

import android.os.IBinder;

public class BinderInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderInterface(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
