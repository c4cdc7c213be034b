/*
 * Places the relative image_cache directory under a given base directory. A root-prefix scan
 * decides whether the name is already anchored. Only an unanchored name is joined to the base,
 * with a separator added when the base is non-empty and lacks a trailing one.
 */
package app.storage

import java.io.File

open class CacheFileResolver {

    companion object {
        @JvmStatic
        fun resolveImageCache(file: File): File {
            var resolved = File("image_cache")
            val path = resolved.path
            // Length of the root prefix of the path (leading separator, network share or drive)
            val firstSeparator = path.indexOf(File.separatorChar, 0, false)
            val rootLength: Int
            if (firstSeparator == 0) {
                if (path.length > 1 && path[1] == File.separatorChar) {
                    val shareSeparator = path.indexOf(File.separatorChar, 2, false)
                    if (shareSeparator >= 0) {
                        val rootEnd = path.indexOf(File.separatorChar, shareSeparator + 1, false)
                        rootLength = if (rootEnd >= 0) rootEnd + 1 else path.length
                    } else {
                        rootLength = 1
                    }
                } else {
                    rootLength = 1
                }
            } else if (firstSeparator <= 0 || path[firstSeparator - 1] != ':') {
                // A name with no separator counts as rooted only if it ends in a colon, like a
                // bare drive; image_cache yields 0 here, so the join below always runs.
                rootLength = if (firstSeparator == -1 && path.endsWith(':')) path.length else 0
            } else {
                rootLength = firstSeparator + 1
            }
            if (rootLength <= 0) {
                val string = file.toString()
                // Example: base /data/cache gives /data/cache/image_cache, base /data/ gives
                // /data/image_cache, and an empty base leaves image_cache.
                resolved = if (string.isNotEmpty() && !string.endsWith(File.separatorChar)) {
                    File(string + File.separatorChar + resolved)
                } else {
                    File(string + resolved)
                }
            }
            return resolved
        }
    }

}
