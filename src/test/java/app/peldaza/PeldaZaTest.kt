/*
 * Invokes PeldaZa against a loopback server to check that an answer is decoded and that an error
 * status becomes a failure. fetch builds it with a key, a lambda returning 7L, a lambda that
 * uppercases the body, a client and a request, then calls it with the runBlocking scope.
 */
package app.peldaza

import app.download2.LoopbackServer
import app.fetch.FetchFailure
import app.fetch.FetchSuccess
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test

class PeldaZaTest {

    private fun fetch(url: String) = runBlocking {
        PeldaZa("key", { 7L }, { it.uppercase() }, OkHttpClient(), Request.Builder().url(url).build())(this)
    }

    @Test
    fun aFetchDecodesAnAnswerAndTurnsAnErrorStatusIntoAFailureWithItsBody() = LoopbackServer().use { server ->
        server.put("/config", "on".toByteArray())

        val ok = fetch(server.url("/config")) as FetchSuccess
        // The body on decodes to ON. The key and the 7 pass through as cacheKey and fetchedAtMs.
        assertEquals(listOf("ON", "key", 7L), listOf(ok.data, ok.cacheKey, ok.fetchedAtMs))
        val missing = fetch(server.url("/other")) as FetchFailure
        // /other has no body registered, and the failure's message must be Not found.
        assertEquals("Not found", missing.throwable.message)
    }
}
