// Stand-in for the Facebook SDK's settings (FacebookSdk, UserSettingsManager), under the names the app's code uses.
package sdk

import java.util.concurrent.atomic.AtomicBoolean

object AutomaticLogger {
    class State(var isForeground: Boolean, var timestamp: Long)

    val instance get() = this

    /** The auto-init setting as set now. */
    val state = State(false, 0L)

    /** Whether the stored settings were read; until then a change is not saved but read in. */
    val autoLogEnabled = AtomicBoolean(false)

    /** The setting as saved, null until saved once. */
    var saved: State? = null
        private set

    fun save(setting: State) {
        saved = State(setting.isForeground, setting.timestamp)
    }

    fun reset() {
        if (autoLogEnabled.compareAndSet(false, true)) save(state)
    }
}
