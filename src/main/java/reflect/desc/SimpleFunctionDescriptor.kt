package reflect.desc

import base.UnitValue

/**
 * Its result type is always UnitValue, whatever V is.
 */
interface SimpleFunctionDescriptor<V> : FunctionDescriptor<UnitValue>
