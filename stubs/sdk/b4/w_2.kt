// Stand-in for the Facebook SDK's settings object, under the name the app's code calls (b the application id, none
// being configured here; c the SDK's background executor).
package b4

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object w_2 {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun b(): String? = null

    @JvmStatic
    fun c(): Executor = executor
}
