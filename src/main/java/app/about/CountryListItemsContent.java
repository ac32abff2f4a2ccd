package app.about;

import h0.Composer;
import h0.f0_2;
import h0.f0_2$b;

import java.util.List;

import app.booking.CountryCode;

import v.y0_2;

/**
 * Builds one list entry per index: the country row card followed by an 8 spacer.
 */
public final class CountryListItemsContent extends qf.Lambda implements pf.Function4 {
    public final int $changedFlags;
    public final List $items;
    public final pf.Function0 $onDismiss;
    public final pf.Function1 $onSelect;

    public CountryListItemsContent(List list, pf.Function1 onSelect, pf.Function0 onDismiss, int changedFlags) {
        super(4);
        this.$items = list;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        w.f itemScope = (w.f) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int flags = ((Number) obj4).intValue();
        qf.Intrinsics.f(itemScope, "$this$items");
        // Item scope fills group 14 and index fills group 112. The third group comes only from the
        // incoming flags.
        if ((flags & 14) == 0) {
            flags |= composer.H(itemScope) ? 4 : 2;
        }
        if ((flags & 112) == 0) {
            flags |= composer.j(index) ? 32 : 16;
        }
        // 731 = 1+10+80+640 and 146 = 2+16+128: all three groups must read 2 and bit 0 must be
        // clear.
        if ((flags & 731) == 146 && composer.s()) {
            composer.w();
        } else {
            f0_2$b marker = f0_2.a_5;
            // index comes from the same list whose size was given to the list scope, so get stays
            // in range.
            CountryCode countryCode = (CountryCode) this.$items.get(index);
            d0.n.a(y0_2.d(t0.f.a_2.a), null, 0.0f, o0.b_2.b(composer, 1328300441,
                    new CountryItem(countryCode, this.$onSelect, this.$onDismiss, this.$changedFlags, flags & 14)), composer, 1572870, 62);
            Spacers.Spacer(8, composer, 6);
        }
        return ff.Unit.INSTANCE;
    }
}
