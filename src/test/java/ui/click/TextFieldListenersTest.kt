/*
 * Runs ActionClickListener and ClickListener on real Robolectric views, each listener choosing its
 * branch by the integer passed with its target object. The toggle is clicked twice to show it
 * alternates between shown and hidden text without moving the cursor. The clear action empties the
 * field and hides its icon, and the dialog action dismisses a shown dialog.
 */
package ui.click

import android.app.Application
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import app.login.settings.ClickListener
import app.login.settings.m0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The text-field branches of the shared click listeners: password toggle, clear text, dialog cancel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextFieldListenersTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun passwordToggleKeepsTheCursorAndClearEmptiesTheField() {
        // The cursor sits at 3, inside the six-letter text, so the check below can tell a kept
        // position from one moved to either end.
        val field = EditText(context).apply { setText("secret"); transformationMethod = PasswordTransformationMethod.getInstance(); setSelection(3) }
        val toggle = PasswordToggleField(field)
        // A null view is passed, so this branch must not use the clicked view.
        ActionClickListener(toggle, 0).onClick(null)
        assertNull(field.transformationMethod)
        assertTrue(toggle.iconChecked)
        assertEquals(3, field.selectionEnd)
        ActionClickListener(toggle, 0).onClick(null)
        // The second click on the same toggle brings the password transformation back.
        assertTrue(field.transformationMethod is PasswordTransformationMethod)

        // The icon is made visible first so that its hiding by the clear action can be observed.
        val clear = f_2(field).apply { iconVisible = true }
        ClickListener(clear, 1).onClick(field)
        assertEquals("", field.text.toString())
        assertFalse(clear.iconVisible)
    }

    @Test
    fun dialogActionCancelsTheDialog() {
        val dialog = m0_2(context).apply { show() }
        // Any view serves as the click source; the dialog given as target is what the branch
        // cancels.
        ClickListener(dialog, 0).onClick(dialog.window!!.decorView)
        assertFalse(dialog.isShowing)
    }
}
