/*
 * Reads header lines from an okio source until a blank line and collects them into OkHttp Headers.
 * All lines draw on one shared byte budget, so a long header block fails with EOFException instead
 * of reading on without bound.
 */
package http.headers

import okhttp3.Headers
import okhttp3.internal.addHeaderLenient

import java.io.EOFException

import okio.BufferedSource

/** Reads a list of HTTP headers. */
class HeaderReader(val source: BufferedSource) {
    /**
     * Budget of 256 KiB shared by all lines of one header block, not per line.
     */
    var headerLimit = 256L * 1024L

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = source.readUtf8LineStrict(headerLimit)
            // Each line's length is subtracted, so later lines get a smaller limit.
            headerLimit -= line.length
            if (line.isEmpty()) break
            // The search starts at index 1, so a leading colon is never taken as the separator:
            // "Host: x" splits at 4 into "Host" and " x".
            val index = line.indexOf(':', 1)
            if (index != -1) {
                val name = line.substring(0, index)
                val value = line.substring(index + 1)
                addHeaderLenient(result, name, value)
            } else if (line[0] == ':') {
                val value = line.substring(1)
                addHeaderLenient(result, "", value)
            } else {
                // A line with no colon at all is kept whole as the value under an empty name.
                addHeaderLenient(result, "", line)
            }
        }

        return result.build()
    }
}
