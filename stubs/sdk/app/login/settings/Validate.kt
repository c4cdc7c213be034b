// Stand-in for the Facebook SDK's argument checks (i0_2: d fails on a null argument) and utilities (h0_2), whose
// objects (a) the app's code touches to load them.
package app.login.settings

object i0_2 {
    @JvmField
    val a = this

    @JvmStatic
    fun d(arg: Any?, name: String) {
        if (arg == null) throw NullPointerException("Argument '$name' cannot be null")
    }
}

object h0_2 {
    @JvmField
    val a = this
}
