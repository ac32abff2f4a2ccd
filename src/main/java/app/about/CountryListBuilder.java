package app.about;

import h0.MutableState;

import java.util.List;

import app.booking.CountryCode;

import w.n0_2;

/**
 * Fills the LazyColumn from the current filtered list.
 */
public final class CountryListBuilder extends qf.Lambda implements pf.Function1 {
    public final int $changedFlags;
    public final MutableState<List<CountryCode>> $countriesState;
    public final pf.Function0<ff.Unit> $onDismiss;
    public final pf.Function1<String, ff.Unit> $onSelect;

    public CountryListBuilder(MutableState<List<CountryCode>> countriesState, pf.Function1<? super String, ff.Unit> onSelect,
            pf.Function0<ff.Unit> onDismiss, int changedFlags) {
        super(1);
        this.$countriesState = countriesState;
        this.$onSelect = (pf.Function1<String, ff.Unit>) onSelect;
        this.$onDismiss = onDismiss;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj) {
        n0_2 listScope = (n0_2) obj;
        qf.Intrinsics.f(listScope, "$this$LazyColumn");
        // The state is read once, and that one list supplies the count, the mapper and the row
        // content. This keeps them in agreement even if the state changes during the call.
        List<CountryCode> value = this.$countriesState.getValue();
        pf.Function1<String, ff.Unit> onSelect = this.$onSelect;
        pf.Function0<ff.Unit> onDismiss = this.$onDismiss;
        int changedFlags = this.$changedFlags;
        NullResultFunction nullResultFunction = NullResultFunction.INSTANCE;
        // An empty list produces zero entries.
        listScope.a(value.size(), new IndexedItemMapper(value, nullResultFunction),
                o0.b_2.c(-632812321, new CountryListItemsContent(value, onSelect, onDismiss, changedFlags), true));
        return ff.Unit.INSTANCE;
    }
}
