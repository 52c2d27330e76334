/*
 * Opens connections through the base class and, where possible, replaces the HTTPS socket factory
 * with a TlsSocketFactory.
 */
package app.core;

import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

public final class SslHttpConnection extends BaseConnection {

  public SslHttpConnection(final ConnectionConfig config, final long jobDatabaseId) {
    super(config, jobDatabaseId);
  }

  @Override
  public final HttpURLConnection openConnection() {

    // The cast requires the base class to return an HTTPS connection; a plain HTTP one throws
    // ClassCastException here.
    final HttpsURLConnection conn = (HttpsURLConnection) super.openConnection();
    try {
      conn.setSSLSocketFactory(new TlsSocketFactory());
    } catch (KeyManagementException | NoSuchAlgorithmException ex) {
      // Keep the default socket factory on failure
    }
    return conn;
  }
}
