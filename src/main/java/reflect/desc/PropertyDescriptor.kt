/*
 * A writable property: a readable property descriptor plus a setter that is a one-argument
 * function returning Unit.
 */
package reflect.desc

import kotlin.Unit as UnitValue
import kotlin.Function1 as OneArgFunction

interface PropertyDescriptor<V> : ReadableProperty<V>, VariableDescriptor<V> {
    val setter: Setter<V>

    interface Setter<V> : SimpleFunctionDescriptor<V>, OneArgFunction<V, UnitValue>
}
