// Stand-in for the text-field helper's password-toggle end icon: the field's edit text and the icon's state.
package ui.click

import android.text.method.PasswordTransformationMethod
import android.widget.EditText

class PasswordToggleField(val editText: EditText?) {
    var iconChecked = false

    /** The icon shows "visible" while the password is not masked. */
    fun refreshIconState() {
        iconChecked = editText != null && editText.transformationMethod !is PasswordTransformationMethod
    }
}
