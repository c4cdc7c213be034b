package http.headers

import web.Headers

import java.io.EOFException

import stream.BufferedSource

/** Reads a list of HTTP headers. */
class HeaderReader(val source: BufferedSource) {
    /**
     * One budget of 262144 characters shared by all header lines, not a limit per line.
     */
    var headerLimit = 256L * 1024L

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = source.readUtf8LineStrict(headerLimit)
            // Each line shrinks the budget for the next read.
            headerLimit -= line.length
            if (line.isEmpty()) break
            // The search starts at index 1, so a leading colon is never the separator: ":x:y"
            // gives name ":x" and value "y".
            val index = line.indexOf(':', 1)
            if (index != -1) {
                val name = line.substring(0, index)
                val value = line.substring(index + 1)
                result.add(name, value)
            } else if (line[0] == ':') {
                val value = line.substring(1)
                result.add("", value)
            } else {
                result.add("", line)
            }
        }

        return result.build()
    }
}
