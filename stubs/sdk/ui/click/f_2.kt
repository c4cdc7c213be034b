// Stand-in for the text-field helper's clear-text end icon: the field's edit text and the icon's state.
package ui.click

import android.widget.EditText

class f_2(val e: EditText?) {
    var iconVisible = false

    /** Shows the clear icon while the field holds text. */
    fun q() {
        iconVisible = !e?.text.isNullOrEmpty()
    }
}
