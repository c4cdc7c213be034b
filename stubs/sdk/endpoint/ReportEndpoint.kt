// Stand-in for the reporting SDK's reports endpoint (a server that can't be had): it records each
// batch and answers success.
package endpoint

object ReportEndpoint {
    val received = mutableListOf<Pair<String, String>>()

    fun post(name: String, body: String): Boolean {
        received += name to body
        return true
    }
}
