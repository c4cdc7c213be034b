/*
 * Builds a read-only map holding the single given pair.
 */
package proto

object ProtoMap {
    fun <K, V> of(entry: Pair<K, V>): Map<K, V> = mapOf(entry)
}
