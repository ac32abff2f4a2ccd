/*
 * Suspending action that scrolls a lazy layout's semantic state by a fixed delta.
 */
package lazylayout

class LazyScrollByAction(
    private val state: LazyLayoutSemanticState,
    private val delta: Float
) {
    suspend operator fun invoke() {
        state.scrollBy(delta)
    }
}
