/*
 * A descriptor for variables with const and lateinit flags, plus an Accessor type that is itself a
 * function descriptor.
 */
package reflect.desc

interface VariableDescriptor<V> : Descriptor<V> {
    val isConst: Boolean
    val isLateinit: Boolean

    interface Accessor<V> : FunctionDescriptor<V>
}
