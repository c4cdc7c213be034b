/*
 * Supplies Kotlin Random bits from the calling thread's ThreadLocalRandom by keeping the top
 * bitCount bits of one 32-bit draw; a bitCount of 0 yields 0.
 */
package platformimpl

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/** The random source backed by the platform's ThreadLocalRandom of the calling thread. */
class ModernImplementation : Random() {
    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
