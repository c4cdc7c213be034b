package app.http

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import http.headers.HeaderReader
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.EOFException
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.net.ssl.HttpsURLConnection

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpHelpersTest {
    @Test
    fun appendQueryFollowsItsComment() {
        val params = linkedMapOf("a" to "x y", "b" to null)
        assertEquals("http://h/p?a=x+y&b=", HttpGetRequest.appendQuery("http://h/p", params))
        assertEquals("http://h/p?c=1&a=x+y&b=", HttpGetRequest.appendQuery("http://h/p?c=1", params))
        assertEquals("http://h/p?c=1&a=x+y&b=", HttpGetRequest.appendQuery("http://h/p?c=1&", params))
        assertEquals("http://h/p", HttpGetRequest.appendQuery("http://h/p", emptyMap<String, String>()))
    }

    @Test
    fun getsOverTlsWithQueryAndHeaders() {
        val host = InetAddress.getLoopbackAddress().hostAddress
        val cert = HeldCertificate.Builder().addSubjectAlternativeName(host).build()
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.httpsConfigurator = HttpsConfigurator(HandshakeCertificates.Builder().heldCertificate(cert).build().sslContext())
        server.createContext("/settings") { ex ->
            val body = "${ex.requestMethod} ${ex.requestURI.rawQuery} ${ex.requestHeaders.getFirst("X-Token")}".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val factory = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate).build().sslSocketFactory())
        try {
            val request = HttpGetRequest("https://$host:${server.address.port}/settings", hashMapOf("q" to "a b"))
            request.headers["X-Token"] = "t1"
            val response = request.send()
            assertEquals(200, response.code)
            assertEquals("GET q=a+b t1", response.body)
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(factory)
            server.stop(0)
        }
    }

    @Test
    fun headerReaderSplitsLinesLeniently() {
        val source = Buffer().writeUtf8("Host: a:1\r\n:x:y\r\n:lead\r\nbare\r\n\r\nrest")
        val headers = HeaderReader(source).readHeaders()
        assertEquals(listOf("Host" to "a:1", ":x" to "y", "" to "lead", "" to "bare"), headers.toList())
        assertEquals("rest", source.readUtf8())
    }

    @Test
    fun headerBudgetIsSharedByAllLines() {
        val line = "a:" + "v".repeat(150 * 1024) + "\r\n"
        assertEquals(1, HeaderReader(Buffer().writeUtf8(line + "\r\n")).readHeaders().size)
        assertThrows(EOFException::class.java) { HeaderReader(Buffer().writeUtf8(line + line + "\r\n")).readHeaders() }
    }
}
