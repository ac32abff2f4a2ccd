/*
 * Composes one entry of the country lazy list. Given the item scope, an index and change flags, it
 * records whether the scope and index changed. It skips when neither did and the composer allows
 * it. Otherwise it looks up the country at that index in the captured list, wraps a CountryItem
 * row in a full-width card and follows the card with CommonWidgetsKt.defaultIcon.
 */
package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.booking.CountryCode;


public final class CountryListItemsContent extends Lambda implements Function4 {
    public final int $changedFlags;
    public final List $items;
    public final Function0 $onDismiss;
    public final Function1 $onSelect;

    public CountryListItemsContent(List list, Function1 onSelect, Function0 onDismiss, int changedFlags) {
        super(4);
        this.$items = list;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int flags = ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        // Mask 14 covers the scope: 4 when the composer sees a change, 2 when it does not; 0 from
        // the caller means this check decides.
        if ((flags & 14) == 0) {
            flags |= composer.changed(itemScope) ? 4 : 2;
        }
        // Mask 112 covers the index the same way: 32 for a new index, 16 for the same one.
        if ((flags & 112) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // 146 is 2 + 16 + 128, so skipping needs the scope and index reported unchanged with the
        // 128 bit set.
        if ((flags & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CountryCode countryCode = (CountryCode) this.$items.get(index);
            // The row receives the two callbacks and the list flags; flags & 14 hands it only the
            // scope bits.
            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(composer, 1328300441, true,
                    new CountryItem(countryCode, this.$onSelect, this.$onDismiss, this.$changedFlags, flags & 14)), composer, 196614, 30);
            CommonWidgetsKt.defaultIcon(8, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
