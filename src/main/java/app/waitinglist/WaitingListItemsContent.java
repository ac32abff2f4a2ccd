/*
 * Row content for a lazy list of waiting-list documents. For each index it reads the matching
 * WaitingListDocumentDTO from items and renders it through the activity's WaitingListItem, with a
 * remembered SlotSelectedCallback built from the three states. Compose calls it with the item
 * scope, index, composer and change flags. The flags decide whether the row can be skipped, and
 * the callback survives recompositions until one of the states changes.
 */
package app.waitinglist;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.dto.WaitingListDocumentDTO;

import com.lantarel.CitasClient.activitys.waitinglist.FormWaitingListActivity;
import com.lantarel.CitasClient.activitys.waitinglist.SlotSelectedCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WaitingListItemsContent extends Lambda implements Function4 {

    public final List items;
    public final FormWaitingListActivity activity;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;

    public WaitingListItemsContent(List list, FormWaitingListActivity activity, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        super(4);
        this.items = list;
        this.activity = activity;
        state1 = mutableState;
        state2 = mutableState2;
        state3 = mutableState3;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3, Object o4) {
        invoke((LazyItemScope) o, ((Number) o2).intValue(), (Composer) o3, ((Number) o4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope items, int i, Composer composer, int i2) {
        Intrinsics.checkNotNullParameter(items, "$this$items");
        // When the caller left open whether the scope or the index changed, the composer is asked,
        // and the answer is written into those bits of i2 so the skip check below has full
        // information.
        if ((i2 & 14) == 0) {
            i2 |= composer.changed(items) ? 4 : 2;
        }
        if ((i2 & 112) == 0) {
            i2 |= composer.changed(i) ? 32 : 16;
        }
        // The row is skipped only if neither the scope nor the index changed and the composer
        // allows it. A new index always redraws, because it selects a different item.
        if ((i2 & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // i must be a valid position in items, or List.get throws.
            WaitingListDocumentDTO waitingList = (WaitingListDocumentDTO) WaitingListItemsContent.this.items.get(i);
            // The slot callback is remembered and only rebuilt when one of the states changes
            composer.startReplaceableGroup(1618982084);
            boolean changed = composer.changed(state1) | composer.changed(state2) | composer.changed(state3);
            Object callback = composer.rememberedValue();
            if (changed || callback == Composer.Companion.getEmpty()) {
                callback = new SlotSelectedCallback(state1, state2, state3);
                composer.updateRememberedValue(callback);
            }
            // The start and end of the replaceable group must stay paired around the remember
            // step, so the remembered slot lines up with the same call on every recomposition.
            composer.endReplaceableGroup();
            activity.WaitingListItem(waitingList, (Function1) callback, composer, 520);
        }
    }
}
