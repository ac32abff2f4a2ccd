/*
 * Forwards upstream values but drops each value whose key the comparator judges equal to the key
 * of the last emitted value. The first value always passes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

internal class DistinctFlowImpl<T>(
        private val upstream: Flow<T>,
        private val keySelector: (T) -> Any?,
        private val keyComparator: (Any?, Any?) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // The NULL sentinel separates "nothing emitted yet" from a real null key.
        var previousKey: Any? = NULL
        upstream.collect { value ->
            val key = keySelector.invoke(value)
            if (previousKey === NULL || !keyComparator(previousKey, key)) {
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
