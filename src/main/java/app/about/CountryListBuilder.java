/*
 * Fills a lazy column with one item per country in the current filtered list. It reads the list
 * from the shared state and registers that many items with no keys. A content type for each index
 * is computed by IndexedItemMapper from the list and NoOpHandler. The item body is a composable
 * lambda built from CountryListItemsContent, which gets the same list, the two callbacks and the
 * change flags.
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

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.callbacks.IndexedItemMapper;
import app.callbacks.NoOpHandler;

import java.util.List;

import app.booking.CountryCode;


public final class CountryListBuilder extends Lambda implements Function1 {
    public final int $changedFlags;
    public final MutableState<List<CountryCode>> $countriesState;
    public final Function0<Unit> $onDismiss;
    public final Function1<String, Unit> $onSelect;

    public CountryListBuilder(MutableState<List<CountryCode>> countriesState, Function1<? super String, Unit> onSelect,
            Function0<Unit> onDismiss, int changedFlags) {
        super(1);
        this.$countriesState = countriesState;
        this.$onSelect = (Function1<String, Unit>) onSelect;
        this.$onDismiss = onDismiss;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope listScope = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
        // One list instance gives both the item count and the items looked up by index later, so
        // every index from 0 to size minus 1 lands inside it.
        List<CountryCode> value = this.$countriesState.getValue();
        Function1<String, Unit> onSelect = this.$onSelect;
        Function0<Unit> onDismiss = this.$onDismiss;
        int changedFlags = this.$changedFlags;
        NoOpHandler nullResultFunction = NoOpHandler.instance;
        // A null key leaves items keyed by their position.
        listScope.items(value.size(), null, new IndexedItemMapper(value, nullResultFunction),
                (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new CountryListItemsContent(value, onSelect, onDismiss, changedFlags)));
        return Unit.INSTANCE;
    }
}
