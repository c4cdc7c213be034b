/*
 * Holds tables that map an error code to an optional set of subcodes, in general, other and
 * login-recoverable groups. Loader hands out one shared instance, built from hard-coded defaults
 * on the first request. It can also turn a JSON object with an items array into such a table.
 */
package app.login.settings

import org.json.JSONObject

class ErrorClassification(
    val errorClassifications: Map<Int, Set<Int>?>?,
    val otherErrorCodes: Map<Int, Set<Int>?>,
    val recoverableErrorCodes: Map<Int, Set<Int>?>,
    httpNull: String?,
    loginRecover: String?,
    otherNull: String?,
) {
    class Loader {
        /**
         * Synchronized so that concurrent first calls build only one default. The cached instance
         * lives in the companion object, so every Loader returns the same object.
         */
        @Synchronized
        fun getInstance(): ErrorClassification {
            if (instance == null) {
                instance = createDefault()
            }
            return instance as ErrorClassification
        }

        // Built-in defaults: fixed codes for other errors and for login-recoverable errors.
        fun createDefault(): ErrorClassification {
            // Every default code maps to a null subcode set, and the general table is left null.
            val otherErrors = hashMapOf<Int, Set<Int>?>(
                2 to null,
                4 to null,
                9 to null,
                17 to null,
                341 to null
            )
            val loginRecovery = hashMapOf<Int, Set<Int>?>(
                102 to null,
                190 to null,
                412 to null
            )

            return ErrorClassification(
                null,
                otherErrors,
                loginRecovery,
                null,
                null,
                null
            )
        }

        /**
         * Returns null when items is missing or empty. Otherwise it skips entries that are not
         * objects and codes that read as 0, and a repeated code keeps its last entry. Example:
         * [{code:190, subcodes:[460,0]}, {code:5}] gives {190={460}, 5=null}, while subcodes [0]
         * alone give an empty set, not null.
         */
        fun parseErrorCodes(classificationJson: JSONObject): HashMap<Int, Set<Int>?>? {
            val itemsArray = classificationJson.optJSONArray("items")
            if (itemsArray == null || itemsArray.length() == 0) {
                return null
            }
            val result = HashMap<Int, Set<Int>?>()
            for (i in 0 until itemsArray.length()) {
                val item = itemsArray.optJSONObject(i) ?: continue
                val code = item.optInt("code")
                if (code == 0) {
                    continue
                }
                var subcodes: MutableSet<Int>? = null
                val subcodesArray = item.optJSONArray("subcodes")
                if (subcodesArray != null && subcodesArray.length() > 0) {
                    subcodes = HashSet()
                    for (j in 0 until subcodesArray.length()) {
                        val subcode = subcodesArray.optInt(j)
                        if (subcode != 0) {
                            subcodes.add(subcode)
                        }
                    }
                }
                result[code] = subcodes
            }

            return result
        }
    }

    companion object {
        @JvmField
        val loader: Loader = Loader()
        private var instance: ErrorClassification? = null
    }
}
