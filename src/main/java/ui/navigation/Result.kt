/*
 * Idle, loading, success with a value, or failure with an error; Nothing lets the singletons fit
 * any Result.
 */
package ui.navigation

sealed class Result<out T, out E> {

	object Idle                              : Result<Nothing, Nothing>()
	data class Success<T>(val value: T)      : Result<T, Nothing>()
	data class Failure<E>(val error: E) : Result<Nothing, E>()
	object Loading                           : Result<Nothing, Nothing>()
}
