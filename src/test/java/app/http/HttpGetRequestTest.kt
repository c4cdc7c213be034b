/*
 * Tests HttpGetRequest's query building and a full GET over TLS. The TLS test serves an echo
 * handler on a loopback HttpsServer. It makes HTTPS connections that use the JVM default socket
 * factory trust the server's certificate, and restores that factory afterwards so later tests see
 * the old one.
 */
package app.http

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpGetRequestTest {
    @Test
    fun appendQueryAddsTheQueryAfterQuestionMarkOrAmpersand() {
        // A linked map keeps the order a, b, so the expected strings are stable; the space in x y
        // must come out as + and the null value as an empty b=.
        val params = linkedMapOf("a" to "x y", "b" to null)
        assertEquals("https://h/p?a=x+y&b=", HttpGetRequest.appendQuery("https://h/p", params))
        // An existing query gets & before the new pairs, and a trailing & is not doubled.
        assertEquals("https://h/p?k=1&a=x+y&b=", HttpGetRequest.appendQuery("https://h/p?k=1", params))
        assertEquals("https://h/p?k=1&a=x+y&b=", HttpGetRequest.appendQuery("https://h/p?k=1&", params))
        // With no pairs the URL comes back as it is, without a bare ?.
        assertEquals("https://h/p", HttpGetRequest.appendQuery("https://h/p", emptyMap<String, String>()))
    }

    @Test
    fun sendGetsOverTlsWithTheQueryAndTheHeaders() {
        // A self-signed certificate for 127.0.0.1 (keytool, valid 2000-2123), served and trusted here.
        val password = "loopback".toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        HttpGetRequestTest::class.java.getResourceAsStream("loopback.p12").use { keys.load(it, password) }
        val tls = SSLContext.getInstance("TLS")
        // The one key store serves as both the server's key and the client's trust, so the
        // self-signed certificate chains to a trusted anchor.
        tls.init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers,
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }.trustManagers, null)
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        // The echo joins the raw query and the X-Token header with |, so one assertion checks both
        // at once.
        server.createContext("/echo") { exchange ->
            val answer = "${exchange.requestURI.rawQuery}|${exchange.requestHeaders.getFirst("X-Token")}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val previous = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        try {
            val request = HttpGetRequest("https://127.0.0.1:${server.address.port}/echo", hashMapOf("q" to "a b"))
            request.headers["X-Token"] = "t1"
            val answer = request.send()
            assertEquals(200 to "q=a+b|t1", answer.code to answer.body)
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(previous)
            server.stop(0)
        }
    }
}
