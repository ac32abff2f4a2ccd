package app.about;

import app.booking.CountryCode;

/**
 * Click action for one country row.
 */
public final class CountrySelectAction extends qf.Lambda implements pf.Function0 {
    public final CountryCode country;
    public final pf.Function0<ff.Unit> onDismiss;
    public final pf.Function1<String, ff.Unit> onSelect;

    public CountrySelectAction(pf.Function1<? super String, ff.Unit> onSelect, CountryCode countryCode, pf.Function0<ff.Unit> onDismiss) {
        super(0);
        this.onSelect = (pf.Function1<String, ff.Unit>) onSelect;
        this.country = countryCode;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // The selected code is reported before the dialog is dismissed. Callers may rely on this
        // order.
        this.onSelect.invoke(this.country.countryCode);
        this.onDismiss.invoke();
        return ff.Unit.INSTANCE;
    }
}
