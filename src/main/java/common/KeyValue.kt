/*
 * Another name for Kotlin's Pair, so the two are the same type and can be used interchangeably.
 */
package common

typealias KeyValue<A, B> = Pair<A, B>
