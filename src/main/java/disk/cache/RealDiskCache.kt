/*
 * Implements a size-bounded file cache under one directory, with an access-ordered map of entries
 * guarded by a single lock. Readers get snapshots that count as readers of their entry. Each entry
 * has at most one editor, whose commit or abort goes through complete, which moves temp files into
 * place and updates the byte total. When the total passes maxSize, a cleanup coroutine evicts idle
 * entries. The directory is scanned lazily on the first get or edit.
 */
package disk.cache

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/** Clamps the size computed from the volume to the builder's bounds. */
internal fun calculateMaxSize(size: Long, min: Long, max: Long): Long = size.coerceIn(min, max)

/**
 * The [DiskCache] that [DiskCache.Builder] makes. An entry is two files in [directory] named by
 * the SHA-256 of its key, "<hash>.0" (metadata) and "<hash>.1" (data); an edit writes "*.tmp"
 * files that a commit moves into place. Least recently used entries are deleted on [dispatcher]
 * once the committed files pass [maxSize].
 */
class RealDiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : DiskCache {
    private val lock = Any()
    // Access order is on, so every lookup moves an entry to the end, and trimToSize's iteration
    // starts with the least recently used entry.
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    // The SupervisorJob keeps one failed trim from cancelling the scope for later trims.
    private val cleanupScope = CoroutineScope(SupervisorJob() + dispatcher)
    // Bytes in the committed files of readable entries; it is changed only while the lock is held.
    private var size = 0L
    private var initialized = false

    internal inner class Entry(val name: String) {
        /**
         * Index 0 is metadata and index 1 is data, matching RealEditor.file and the snapshot
         * paths.
         */
        val clean = listOf(directory / "$name.0", directory / "$name.1")
        val dirty = listOf(directory / "$name.0.tmp", directory / "$name.1.tmp")
        var readable = false
        /**
         * Count of open snapshots; trimToSize skips the entry while it is above zero.
         */
        var readers = 0
        var editor: RealEditor? = null
        /**
         * A missing file counts as 0 bytes.
         */
        fun length() = clean.sumOf { fileSystem.metadataOrNull(it)?.size ?: 0L }
        fun delete() = (clean + dirty).forEach { fileSystem.delete(it) }
    }

    /** Reads what earlier runs left in [directory]: complete entries stay, the rest is deleted. */
    private fun initialize() {
        if (initialized) return
        fileSystem.createDirectories(directory)
        val names = fileSystem.list(directory).map { it.name }.toSet()
        for (file in names) {
            // "abc.0", "abc.1" and "abc.0.tmp" all map to the name "abc".
            val name = file.substringBefore('.')
            // The checks use the listing taken before any delete. A leftover temp file, or a file
            // whose partner is missing, is deleted; for example, a lone "abc.1" is removed.
            if (file.endsWith(".tmp") || "$name.0" !in names || "$name.1" !in names) {
                fileSystem.delete(directory / file)
            } else if (name !in entries) {
                val entry = Entry(name).apply { readable = true }
                entries[name] = entry
                size += entry.length()
            }
        }
        initialized = true
    }

    override fun get(key: String): RealSnapshot? = synchronized(lock) {
        initialize()
        // The same key always gives the same name, so get and edit meet on one entry.
        val entry = entries[key.encodeUtf8().sha256().hex()]
        // An entry still being written for the first time is not readable, so get returns null for
        // it.
        if (entry == null || !entry.readable) return null
        // RealSnapshot.close gives the reader back; a snapshot that is never closed keeps its
        // entry from being evicted.
        entry.readers++
        RealSnapshot(key, entry)
    }

    /** Returns null while another edit of the same key is open. */
    override fun edit(key: String): RealEditor? = synchronized(lock) {
        initialize()
        val name = key.encodeUtf8().sha256().hex()
        // A new key creates an unreadable entry, and abort removes it again if it never became
        // readable.
        val entry = entries.getOrPut(name) { Entry(name) }
        if (entry.editor != null) return null
        RealEditor(entry).also { entry.editor = it }
    }

    private fun complete(editor: RealEditor, success: Boolean): Unit = synchronized(lock) {
        val entry = editor.entry
        // A second commit or abort of the same editor throws IllegalStateException.
        check(entry.editor === editor) { "editor already completed" }
        entry.editor = null
        if (success) {
            // The old committed length is subtracted before the files move and the new length is
            // added after, so size follows the swap.
            if (entry.readable) size -= entry.length()
            for (i in 0..1) {
                // An entry with no committed file gets an empty one, so after any commit both
                // files exist and the startup scan keeps the entry.
                if (fileSystem.exists(entry.dirty[i])) {
                    fileSystem.atomicMove(entry.dirty[i], entry.clean[i])
                } else if (!fileSystem.exists(entry.clean[i])) {
                    fileSystem.write(entry.clean[i]) {}
                }
            }
            entry.readable = true
            size += entry.length()
        } else {
            entry.dirty.forEach { fileSystem.delete(it) }
            // A failed first write leaves nothing behind, so the entry leaves the map.
            if (!entry.readable) entries.remove(entry.name)
        }
        if (size > maxSize) {
            // The trim is launched on the cleanup scope rather than run here.
            cleanupScope.launch { trimToSize() }
        }
    }

    /** Deletes least recently used entries that nobody reads or edits until [maxSize] holds. */
    private fun trimToSize() = synchronized(lock) {
        val it = entries.values.iterator()
        // If every remaining entry is busy, the loop ends with size still above maxSize, and a
        // later complete launches another trim.
        while (size > maxSize && it.hasNext()) {
            val entry = it.next()
            if (!entry.readable || entry.readers > 0 || entry.editor != null) continue
            size -= entry.length()
            entry.delete()
            // Removing through the iterator keeps the iteration valid while entries are deleted.
            it.remove()
        }
    }

    inner class RealSnapshot internal constructor(
        private val key: String,
        private val entry: Entry,
    ) : DiskCache.Snapshot {
        private var closed = false

        override val metadata: Path get() = entry.clean[0]
        override val data: Path get() = entry.clean[1]

        override fun close() {
            synchronized(lock) {
                // A second close does nothing, so each snapshot lowers readers by exactly one.
                if (closed) return
                closed = true
                entry.readers--
            }
        }

        /** Closes this snapshot and returns an editor of its entry. */
        override fun edit(): RealEditor? {
            // The snapshot is closed first so it no longer counts as a reader of the entry.
            close()
            return this@RealDiskCache.edit(key)
        }
    }

    inner class RealEditor internal constructor(internal val entry: Entry) {
        /** The file to write the entry's metadata to; created empty on first use. */
        val metadata: Path get() = file(0)

        /** The file to write the entry's data to; created empty on first use. */
        val data: Path get() = file(1)

        private fun file(index: Int): Path {
            val path = entry.dirty[index]
            // complete moves only the temp files that exist, so creating one here is what makes
            // the write replace the committed file.
            if (!fileSystem.exists(path)) fileSystem.write(path) {}
            return path
        }

        /** Makes what was written the entry's value; files left unwritten keep the old value. */
        fun commit() = complete(this, true)

        /** Drops what was written; the entry keeps its old value, if any. */
        fun abort() = complete(this, false)
    }
}
