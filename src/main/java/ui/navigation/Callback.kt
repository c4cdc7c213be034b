/*
 * Functional interface, so a lambda with no arguments can stand for it.
 */
package ui.navigation

fun interface Callback {
    fun execute2()
}
