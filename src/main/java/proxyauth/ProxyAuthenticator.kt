/*
 * Answers server and proxy (407) authentication challenges for OkHttp by asking the JVM-wide
 * java.net.Authenticator for credentials, then retries the request with a Basic header.
 * authenticate walks the response's challenges, skips non-Basic schemes, and queries the
 * authenticator as a proxy or server requestor. resolveAddress supplies the requesting
 * InetAddress, by DNS lookup for direct connections or from the proxy's socket address otherwise.
 * The first challenge that yields a credential wins, and if none does the method returns null.
 */
package proxyauth

import java.io.IOException
import java.net.Authenticator
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.PasswordAuthentication
import java.net.Proxy
import java.net.SocketAddress
import okhttp3.Challenge
import okhttp3.Credentials
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class ProxyAuthenticator(
    private val defaultDns: Dns = Dns.SYSTEM
) : okhttp3.Authenticator {
    @Throws(IOException::class)
    override fun authenticate(
        route: Route?,
        response: Response
    ): Request? {
        val challenges: List<Challenge> = response.challenges()
        val request: Request = response.request
        val url: HttpUrl = request.url
        // Any other status, such as 401, is treated as a server challenge and answered with
        // Authorization instead of Proxy-Authorization.
        val proxyAuthorization: Boolean = response.code == 407
        // Without a route NO_PROXY is used, whose type is DIRECT, so resolveAddress looks up the
        // URL host through DNS.
        val proxy: Proxy = route?.proxy ?: Proxy.NO_PROXY
        for (challenge in challenges) {
            if (!"Basic".equals(challenge.scheme, ignoreCase = true)) {
                continue
            }
            // Prefers the route address's Dns and falls back to the constructor's default, which
            // is Dns.SYSTEM unless overridden.
            val dns: Dns = route?.address?.dns ?: defaultDns
            val credential: PasswordAuthentication?
            if (proxyAuthorization) {
                val socketAddressProxy: InetSocketAddress = proxy.address() as InetSocketAddress
                credential = Authenticator.requestPasswordAuthentication(
                    socketAddressProxy.getHostName(), resolveAddress(proxy, url, dns),
                    socketAddressProxy.getPort(), url.scheme, challenge.realm,
                    challenge.scheme, url.toUrl(), Authenticator.RequestorType.PROXY
                )
            } else {
                credential = Authenticator.requestPasswordAuthentication(
                    url.host, resolveAddress(proxy, url, dns), url.port,
                    url.scheme, challenge.realm, challenge.scheme, url.toUrl(),
                    Authenticator.RequestorType.SERVER
                )
            }
            if (credential != null) {
                val headerName: String
                if (proxyAuthorization) {
                    headerName = "Proxy-Authorization"
                } else {
                    headerName = "Authorization"
                }
                // Encodes user and password in the challenge's charset as a Basic value, and
                // header() replaces any existing header of that name.
                val header: String = Credentials.basic(
                    credential.getUserName(),
                    String(credential.getPassword()), challenge.charset
                )
                return request.newBuilder()
                    .header(headerName, header)
                    .build()
            }
        }
        // Returning null tells OkHttp not to retry, so the original 401 or 407 response is
        // delivered.
        return null
    }

    @Throws(IOException::class)
    private fun resolveAddress(
        proxy: Proxy,
        url: HttpUrl,
        dns: Dns
    ): InetAddress? {
        val proxyType: Proxy.Type? = proxy.type()
        if (proxyType != null) when (proxyType) {
            // Takes the first resolved address, and a failed lookup surfaces as
            // UnknownHostException, an IOException.
            Proxy.Type.DIRECT -> return dns.lookup(url.host).first()
            else -> {}
        }
        val socketAddress: SocketAddress? = proxy.address()
        return (socketAddress as InetSocketAddress).address
    }
}
