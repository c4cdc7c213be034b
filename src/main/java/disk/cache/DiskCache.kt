package disk.cache

import android.os.StatFs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import java.io.Closeable

/**
 * A cache that stores bytes on a file system.
 */
interface DiskCache {

    val fileSystem: FileSystem

    /**
     * Get an entry snapshot for the given key.
     */
    operator fun get(key: String): RealDiskCache.RealSnapshot?

    /**
     * Get an editor for the given key.
     */
    fun edit(key: String): RealDiskCache.RealEditor?

    /** Interface for reading an existing disk entry. */
    interface Snapshot : Closeable {

        /** Returns the complete set of metadata for this value. */
        val metadata: Path

        /** Returns the value of this entry. */
        val data: Path

        /**
         * Returns an editor for this snapshot's entry.
         */
        fun edit(): RealDiskCache.RealEditor?
    }

    /** A builder for [DiskCache] instances. */
    class Builder {
        var directory: Path? = null
        var fileSystem: FileSystem = FileSystem.SYSTEM
        var maxSizePercent = 0.02
        var minimumMaxSize = 10L * 1024 * 1024 // 10MB.
        var maximumMaxSize = 250L * 1024 * 1024 // 250MB.
        var dispatcher: CoroutineDispatcher = Dispatchers.IO

        /** Build the [DiskCache] instance. */
        fun build(): DiskCache {
            // Building without a directory throws IllegalStateException.
            val directory = checkNotNull(directory) { "directory == null" }
            var maxSize = 0L
            // A maxSizePercent of zero or less leaves maxSize at 0.
            if (maxSizePercent > 0) {
                try {
                    val stat = StatFs(directory.toFile().absolutePath)
                    // With 0.02 and a 32 GiB volume, size is about 655 MiB before it is passed
                    // with the 10 MB and 250 MB bounds.
                    val size = maxSizePercent * stat.blockCountLong * stat.blockSizeLong
                    maxSize = calculateMaxSize(
                        size = size.toLong(),
                        min = minimumMaxSize,
                        max = maximumMaxSize,
                    )
                } catch (_: Exception) {
                    // If StatFs fails, for example on an unreadable path, the cache falls back to
                    // minimumMaxSize.
                    maxSize = minimumMaxSize
                }
            }
            return RealDiskCache(
                maxSize = maxSize,
                directory = directory,
                fileSystem = fileSystem,
                dispatcher = dispatcher,
            )
        }
    }
}
