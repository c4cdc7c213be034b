/*
 * Walks an IndexedCollection from index 0 up to size(), returning each element once.
 */
package util.collect

class IndexedIterator(val list: IndexedCollection<Any?>) : Iterator<Any?> {
    var index: Int = 0

    override fun hasNext(): Boolean {
        return index < list.size()
    }

    override fun next(): Any? {
        return list.get(index++)
    }
}
