/*
 * Treats all ZeroKey instances as one value: they compare as 0, are always equal, and share hash
 * 0.
 */
package app.misc

class ZeroKey : Comparable<ZeroKey> {

    companion object {
        const val ZERO = 0
    }

    override fun compareTo(other: ZeroKey): Int = ZERO

    override fun equals(other: Any?): Boolean = other is ZeroKey

    override fun hashCode(): Int = ZERO

    override fun toString(): String = "0s"
}
