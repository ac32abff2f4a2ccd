/*
 * Keeps rangeState set to a window of item indices around the first visible item and recomputes it
 * whenever state read by the providers changes; invoke suspends until cancelled.
 */
package lazylayout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

class NearestItemsRangeUpdater(
    private val firstVisibleIndexProvider: () -> Int,
    private val bucketSizeProvider: () -> Int,
    private val extraRangeProvider: () -> Int,
    private val rangeState: MutableState<IntRange>
) {
    suspend operator fun invoke() {
        snapshotFlow {
            val firstVisibleIndex = firstVisibleIndexProvider()
            val bucketSize = bucketSizeProvider()
            val extraRange = extraRangeProvider()
            // The index rounds down to a bucket start: index 25, bucket 10 and extra 5 give 20,
            // then the range 15 until 35.
            val nearestRangeCenter = firstVisibleIndex / bucketSize * bucketSize
            maxOf(nearestRangeCenter - extraRange, 0) until
                nearestRangeCenter + bucketSize + extraRange
        }.collect {
            rangeState.value = it
        }
    }
}
