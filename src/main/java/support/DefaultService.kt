/*
 * Supplies Kotlin Random bits from a java.util.Random made lazily once per thread, keeping the top
 * bitCount bits of each draw.
 */
package support

import kotlin.random.Random

/** The random source where the platform's ThreadLocalRandom is not trusted: one java.util.Random per thread. */
class DefaultService : Random() {
    private val local = ThreadLocal.withInitial { java.util.Random() }

    override fun nextBits(bitCount: Int): Int = local.get().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
