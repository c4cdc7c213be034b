/*
 * A property descriptor that can be called with no arguments, with get(), a getter descriptor and
 * a delegate value.
 */
package reflect.desc

import kotlin.Function0 as NoArgFunction

interface ReadableProperty<V> : VariableDescriptor<V>, NoArgFunction<V> {
    val delegate: Any?

    interface GetterDescriptor<V> : VariableDescriptor.Accessor<V>, NoArgFunction<V>

    val getter: GetterDescriptor<V>

    public fun get(): V
}
