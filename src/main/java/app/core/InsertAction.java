/*
 * ProviderDataSource's insert callback: inserts the values into the table behind the URI and
 * returns the new row's URI (null without a provider).
 */
package app.core;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import kotlin.jvm.functions.Function1;

public final class InsertAction implements Function1<ContentProviderClient, Uri> {
    public final Uri uri;
    public final ContentValues values;

    public InsertAction(Uri uri, ContentValues values) {
        this.uri = uri;
        this.values = values;
    }

    @Override
    public Uri invoke(ContentProviderClient client) {
        if (client == null) {
            return null;
        }
        try {
            return client.insert(uri, values);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
