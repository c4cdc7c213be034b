/*
 * Payload holding one avatar string, which may be null.
 */
package locate.finder.maps.data.model.api

data class Avatar(val avatar: String?)
