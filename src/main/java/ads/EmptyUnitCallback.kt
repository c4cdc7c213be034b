/*
 * A no-op () -> Unit, shared through one static instance for Java callers.
 */
package ads

class EmptyUnitCallback : () -> Unit {
    companion object {
        @JvmField
        val instance: EmptyUnitCallback = EmptyUnitCallback()
    }

    override fun invoke() {
    }
}
