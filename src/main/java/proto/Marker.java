/*
 * Marker declares no members, so implementing it adds no methods.
 */
package proto;

public interface Marker { }
