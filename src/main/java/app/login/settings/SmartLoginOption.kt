/*
 * Login option flags with numeric values; allOptions holds every constant in declaration order.
 */
package app.login.settings

import java.util.EnumSet

enum class SmartLoginOption(val value: Long) {
    None(0), Enabled(1), RequireConfirm(2);

    companion object {
        @JvmField
        val allOptions: EnumSet<SmartLoginOption> = EnumSet.allOf(SmartLoginOption::class.java)
    }
}
