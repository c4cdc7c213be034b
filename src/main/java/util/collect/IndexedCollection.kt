/*
 * Declares positional access: an element count and a getter by index.
 */
package util.collect

/** A container read by position; [size] is asked anew on each call. */
interface IndexedCollection<T> {
    fun size(): Int

    fun get(index: Int): T
}
