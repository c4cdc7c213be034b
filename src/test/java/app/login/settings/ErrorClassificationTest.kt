/*
 * Checks ErrorClassification's loader: the default instance is built once and holds fixed code
 * sets, and parseErrorCodes turns an items array into a map from each code to its allowed
 * subcodes.
 */
package app.login.settings

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ErrorClassificationTest {
    private val loader = ErrorClassification.loader

    @Test
    fun theDefaultIsBuiltOnceWithTheLoginRecoverableCodes() {
        val instance = loader.getInstance()
        assertSame(instance, loader.getInstance())
        assertEquals(setOf(102, 190, 412), instance.recoverableErrorCodes.keys)
        assertEquals(setOf(2, 4, 9, 17, 341), instance.otherErrorCodes.keys)
    }

    @Test
    fun parsesErrorCodes() {
        assertNull(loader.parseErrorCodes(JSONObject("{}")))
        assertNull(loader.parseErrorCodes(JSONObject("""{"items":[]}""")))
        val items = """{"items":[{"code":0,"subcodes":[1]},{"subcodes":[1]},{"code":5,"subcodes":[1,2]},
            {"code":5,"subcodes":[3,0]},{"code":7},{"code":8,"subcodes":[]},{"code":9,"subcodes":[0]}]}"""
        // Zero or missing codes are skipped, and a repeated 5 keeps only its last entry, with its
        // subcode 0 dropped. Missing or empty subcodes give null, and [0] gives an empty set; no
        // items at all gives null.
        assertEquals(mapOf(5 to setOf(3), 7 to null, 8 to null, 9 to emptySet<Int>()), loader.parseErrorCodes(JSONObject(items)))
    }
}
