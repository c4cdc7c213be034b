/*
 * Lists the collapsed, expanded and selected states a sheet can take.
 */
package ui.navigation

enum class SheetState { COLLAPSED, EXPANDED, SELECTED }
