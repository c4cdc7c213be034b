package reflect.desc

import base.UnitValue
import functions.OneArgFunction

/**
 * Adds a setter whose call returns UnitValue, whatever V is.
 */
interface PropertyDescriptor<V> : ReadableProperty<V>, VariableDescriptor<V> {
    val setter: Setter<V>

    interface Setter<V> : SimpleFunctionDescriptor<V>, OneArgFunction<V, UnitValue>
}
