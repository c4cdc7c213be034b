/*
 * A function descriptor whose result type is always Unit, whatever V is.
 */
package reflect.desc

import kotlin.Unit as UnitValue

interface SimpleFunctionDescriptor<V> : FunctionDescriptor<UnitValue>
