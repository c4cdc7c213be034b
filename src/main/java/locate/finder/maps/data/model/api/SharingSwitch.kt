/*
 * Carries only an enabled flag, so its JSON form has a single key.
 */
package locate.finder.maps.data.model.api

data class SharingSwitch(
    val enabled: Boolean
)
