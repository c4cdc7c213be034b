/*
 * Checks the DiskCache entry life cycle in a temporary folder, and where image caches are placed.
 * An entry is written through an editor's metadata and data paths and becomes readable only after
 * commit, while abort discards it. A second cache on the same directory must then read the
 * committed entry back.
 */
package app.storage

import disk.cache.DiskCache
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StorageTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun cacheKeepsCommittedEntriesAndDropsAborted() {
        val dir = tmp.newFolder("cache").toOkioPath()
        val cache = DiskCache.Builder().apply { directory = dir }.build()
        val fs = cache.fileSystem
        val editor = cache.edit("https://img/1")!!
        fs.write(editor.metadata) { writeUtf8("image/png") }
        fs.write(editor.data) { writeUtf8("pixels") }
        // Before commit, the written files do not yet form a readable entry.
        assertNull(cache.get("https://img/1"))
        editor.commit()
        val aborted = cache.edit("https://img/2")!!
        fs.write(aborted.data) { writeUtf8("half") }
        aborted.abort()
        assertNull(cache.get("https://img/2"))
        // A second cache on the same directory reads the committed entry back.
        DiskCache.Builder().apply { directory = dir }.build()["https://img/1"]!!.use {
            assertEquals("image/png", fs.read(it.metadata) { readUtf8() })
            assertEquals("pixels", fs.read(it.data) { readUtf8() })
        }
        assertEquals(2, fs.list(dir).size)
    }

    @Test
    fun imageCacheGoesUnderTheGivenDirectory() {
        // The cache always goes in an image_cache child: a relative dir stays relative, root gives
        // /image_cache, and the empty path gives the bare name.
        val resolved = listOf("cache", "/data/cache", "/", "").map { CacheFileResolver.resolveImageCache(File(it)).path }
        assertEquals(listOf("cache/image_cache", "/data/cache/image_cache", "/image_cache", "image_cache"), resolved)
    }
}
