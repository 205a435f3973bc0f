/*
 * Holds one shared suspend lambda that emits a value into a given collector.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

object EmitFunctionHolder {
    val emitFunction: suspend (FlowCollector<Any?>, Any?) -> Unit =
        { collector: FlowCollector<Any?>, value: Any? -> collector.emit(value) }
}
