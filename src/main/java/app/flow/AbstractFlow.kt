@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * Base class for [Flow] implementations that provides safe execution on top of it.
 */
@InternalCoroutinesApi
public abstract class AbstractFlow<T> : Flow<T> {
    /**
     * Final so every subclass emits through SafeCollector.
     */
    public final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Similar to [Flow.collect] but should emit values to [collector]
     * without additional safety checks.
     */
    protected abstract suspend fun collectSafely(collector: FlowCollector<T>)
}
