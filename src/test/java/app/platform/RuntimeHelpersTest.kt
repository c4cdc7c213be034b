/*
 * Exercises small platform helpers: two ways of attaching a suppressed exception, the choice of
 * implementation by SDK level, and an iterator that reads its collection by index.
 */
package app.platform

import exception.suppress.ThrowableSuppressor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import platformimpl.ModernImplementation
import support.DefaultService
import util.collect.IndexedCollection
import util.collect.IndexedIterator

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["app.platform"])
class RuntimeHelpersTest {
    @Test
    fun suppressionAttachesTheException() {
        val cause = Exception("cause")
        val first = Exception("first")
        val second = Exception("second")
        PlatformFactory().suppress(cause, first)
        ThrowableSuppressor().suppress(cause, second)
        // Both helpers append to the same cause, in call order.
        assertEquals(listOf(first, second), cause.suppressed.toList())
    }

    @Test
    fun theRandomSourceFollowsTheSdkLevel() {
        assertTrue(PlatformFactory().create() is ModernImplementation)
        // Setting the static level to 33 switches create() from ModernImplementation to
        // DefaultService.
        ReflectionHelpers.setStaticField(PlatformFactory.SdkVersion::class.java, "sdkInt", 33)
        try {
            assertTrue(PlatformFactory().create() is DefaultService)
        } finally {
            ReflectionHelpers.setStaticField(PlatformFactory.SdkVersion::class.java, "sdkInt", 35)
        }
    }

    @Test
    fun indexedIteratorSeesTheCollectionGrow() {
        val items = mutableListOf<Any?>(1)
        // The iterator asks size() on every step, so items added inside the loop are still
        // reached: 1 adds 2, 2 adds 3, and 3 adds nothing, which ends the loop.
        val iterator = IndexedIterator(object : IndexedCollection<Any?> {
            override fun size() = items.size
            override fun get(index: Int) = items[index]
        })
        val seen = mutableListOf<Any?>()
        for (item in iterator) {
            seen += item
            if ((item as Int) < 3) items += item + 1
        }
        assertEquals(listOf(1, 2, 3), seen)
    }
}
