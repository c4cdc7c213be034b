/*
 * Generic error envelope: optional numeric code plus a typed, nullable error payload.
 */
package locate.finder.maps.data.model.api.errors

data class ErrorResponse<T>(val code: Int?, val error: T?)
