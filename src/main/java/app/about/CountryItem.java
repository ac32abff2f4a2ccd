package app.about;

import d0.s2_2;

import h0.Composer;
import h0.f0_2;
import h0.f0_2$b;

import app.booking.CountryCode;

import v.y0_2;

// Row showing the country code and name; clicking it selects the code and dismisses.
public final class CountryItem extends qf.Lambda implements pf.Function2 {
    public final CountryCode country;
    public final pf.Function0<ff.Unit> $onDismiss;
    public final pf.Function1<String, ff.Unit> $onSelect;

    public CountryItem(CountryCode countryCode, pf.Function1<? super String, ff.Unit> onSelect, pf.Function0<ff.Unit> onDismiss,
            int changedFlags, int itemFlags) {
        super(2);
        this.country = countryCode;
        this.$onSelect = (pf.Function1<String, ff.Unit>) onSelect;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.s()) {
            composer.w();
        } else {
            f0_2$b marker = f0_2.a_5;
            // The label is the code and the name joined by one space. For example, code "X" and
            // name "Y" give "X Y".
            String str = this.country.countryCode + " " + this.country.name;
            // Full width, 40 high, with 4 horizontal and 8 vertical padding.
            t0.f heightModifier = y0_2.e(y0_2.d(t0.f.a_2.a), 40);
            float vertical = 8;
            float horizontal = 4;
            t0.f paddedModifier = l8.a_2.V(heightModifier, horizontal, vertical, horizontal, vertical);
            pf.Function1<String, ff.Unit> onSelect = this.$onSelect;
            CountryCode countryCode = this.country;
            pf.Function0<ff.Unit> onDismiss = this.$onDismiss;
            composer.e(1618982084);
            // Non-short-circuit | makes all three checks run on every pass in the same order. The
            // action is rebuilt if any of them reports a change.
            boolean changed = composer.H(onSelect) | composer.H(countryCode) | composer.H(onDismiss);
            Object onClick = composer.g();
            if (changed || onClick == Composer.a_2.a) {
                onClick = new CountrySelectAction(onSelect, countryCode, onDismiss);
                composer.A(onClick);
            }
            composer.D();
            s2_2.b(str, s.t_2.d(paddedModifier, (pf.Function0) onClick), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131068);
        }
        return ff.Unit.INSTANCE;
    }
}
