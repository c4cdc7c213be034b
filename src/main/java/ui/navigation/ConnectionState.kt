package ui.navigation

/**
 * Declaration order sets the ordinals, so reordering changes ordinal() and compareTo results.
 */
enum class ConnectionState {
	CHECKING, CONNECTED, NOT_CONNECTED;

	/** The names MainActivity reads the states by. */
	companion object {
		val Available = CONNECTED
		val Lost = NOT_CONNECTED
	}
}
