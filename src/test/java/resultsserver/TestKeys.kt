/*
 * Provides a TLS identity for ResultsServer and makes the test JVM trust it. keyStore runs keytool
 * once, on first use, and loads the PKCS12 file it wrote. trustServer and startServer both read
 * that store, so they share one certificate.
 */
package resultsserver

import java.io.File
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * A key for the stand-in results server, made at test time with the JDK's keytool for
 * 127.0.0.1, and the client side trusting it as a device would trust the server's certificate.
 */
object TestKeys {
    val password = "password".toCharArray()

    val keyStore: KeyStore by lazy {
        val file = File(Files.createTempDirectory("results-server").toFile(), "server.p12")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
            "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-keystore", file.path, "-storetype", "PKCS12",
            "-storepass", String(password), "-keypass", String(password)
        ).redirectErrorStream(true).start()
        // Reading the merged output lets the process finish without blocking on a full pipe. A
        // non-zero exit makes check throw IllegalStateException.
        process.inputStream.readBytes()
        check(process.waitFor() == 0) { "keytool failed" }
        KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }
    }

    fun trustServer() {
        val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null)
            setCertificateEntry("server", keyStore.getCertificate("server"))
        }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
        val context = SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }
        // The default factory now trusts only this certificate, for every HttpsURLConnection
        // opened afterwards in the JVM.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
    }

    fun startServer(): ResultsServer = ResultsServer(keyStore, password).apply { start() }
}
