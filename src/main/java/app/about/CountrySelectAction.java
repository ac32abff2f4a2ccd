/*
 * Click handler for a country row. It reports the row's country code to the select callback, then
 * calls the dismiss callback.
 */
package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.booking.CountryCode;

public final class CountrySelectAction extends Lambda implements Function0 {
    public final CountryCode country;
    public final Function0<Unit> onDismiss;
    public final Function1<String, Unit> onSelect;

    public CountrySelectAction(Function1<? super String, Unit> onSelect, CountryCode countryCode, Function0<Unit> onDismiss) {
        super(0);
        this.onSelect = (Function1<String, Unit>) onSelect;
        this.country = countryCode;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // Only the code string is passed on, not the CountryCode object, and it is delivered
        // before dismiss runs.
        this.onSelect.invoke(this.country.countryCode);
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
