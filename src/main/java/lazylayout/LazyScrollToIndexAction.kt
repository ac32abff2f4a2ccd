/*
 * Suspending action that jumps a lazy layout's semantic state to a fixed item index.
 */
package lazylayout

class LazyScrollToIndexAction(
    private val state: LazyLayoutSemanticState,
    private val index: Int
) {
    suspend operator fun invoke() {
        state.scrollToItem(index)
    }
}
