package app.storage

import androidx.activity.q_2
import java.io.File

open class CacheFileResolver : q_2() {

    companion object {
        @JvmStatic
        fun resolveImageCache(file: File): File {
            var resolved = File("image_cache")
            val path = resolved.path
            // Length of the root prefix of the path (leading separator, network share or drive)
            val firstSeparator = wd.q_2.E0(path, File.separatorChar, 0, false, 4)
            val rootLength: Int
            if (firstSeparator == 0) {
                if (path.length > 1 && path[1] == File.separatorChar) {
                    val shareSeparator = wd.q_2.E0(path, File.separatorChar, 2, false, 4)
                    if (shareSeparator >= 0) {
                        val rootEnd = wd.q_2.E0(path, File.separatorChar, shareSeparator + 1, false, 4)
                        rootLength = if (rootEnd >= 0) rootEnd + 1 else path.length
                    } else {
                        rootLength = 1
                    }
                } else {
                    rootLength = 1
                }
            } else if (firstSeparator <= 0 || path[firstSeparator - 1] != ':') {
                rootLength = if (firstSeparator == -1 && wd.q_2.A0(path, ':')) path.length else 0
            } else {
                rootLength = firstSeparator + 1
            }
            if (rootLength <= 0) {
                val string = file.toString()
                resolved = if (string.isNotEmpty() && !wd.q_2.A0(string, File.separatorChar)) {
                    File(string + File.separatorChar + resolved)
                } else {
                    File(string + resolved)
                }
            }
            return resolved
        }
    }

}
