/*
 * Four visibility levels, from PUBLIC to PRIVATE, as enum constants.
 */
package reflect.desc

enum class Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE
}
