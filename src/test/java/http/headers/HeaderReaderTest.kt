/*
 * Checks HeaderReader's lenient line splitting and its shared size budget.
 */
package http.headers

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.EOFException

class HeaderReaderTest {
    @Test
    fun splitsLinesLeniently() {
        val source = Buffer().writeUtf8("Host: a:1\r\n:x:y\r\n:lead\r\nbare\r\n\r\nrest")
        val headers = HeaderReader(source).readHeaders()
        // A line splits at the first colon after its first character. Without such a colon the
        // name is empty and a lone leading colon is dropped, and the blank line ends reading.
        assertEquals(listOf("Host" to "a:1", ":x" to "y", "" to "lead", "" to "bare"), headers.toList())
        assertEquals("rest", source.readUtf8())
    }

    @Test
    fun theBudgetIsSharedByAllLines() {
        val line = "a:" + "v".repeat(150 * 1024) + "\r\n"
        assertEquals(1, HeaderReader(Buffer().writeUtf8(line + "\r\n")).readHeaders().size)
        // One 150 KiB line fits but two throw, so the budget covers the whole block.
        assertThrows(EOFException::class.java) { HeaderReader(Buffer().writeUtf8(line + line + "\r\n")).readHeaders() }
    }
}
