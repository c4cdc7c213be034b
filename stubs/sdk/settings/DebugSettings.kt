// Stand-in for the Facebook SDK's implicit purchase logging switch, under the name the app's code uses.
package settings

object DebugSettings {
    /** Off here: no app settings come from the server. */
    @JvmField
    var inAppAutoLogEnabled = false

    @JvmStatic
    fun isInAppAutoLogEnabled() = inAppAutoLogEnabled
}
