/*
 * Composable body of one country row inside a card. It shows the code and name as full-width
 * clickable text 40 high with padding. Its click handler is remembered in the composer and rebuilt
 * only when the select callback, the country or the dismiss callback changes. Clicking hands off
 * to CountrySelectAction.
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
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.ComposeCalls;

import app.booking.CountryCode;


// Row showing the country code and name; clicking it selects the code and dismisses.
public final class CountryItem extends Lambda implements Function3 {
    public final CountryCode country;
    public final Function0<Unit> $onDismiss;
    public final Function1<String, Unit> $onSelect;

    public CountryItem(CountryCode countryCode, Function1<? super String, Unit> onSelect, Function0<Unit> onDismiss,
            int changedFlags, int itemFlags) {
        super(3);
        this.country = countryCode;
        this.$onSelect = (Function1<String, Unit>) onSelect;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object scope, Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the row when the flags report no change and the composer allows skipping; the
        // scope argument is never read.
        if ((((Number) obj2).intValue() & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Example: code "PE" and name "Peru" give the label "PE Peru".
            String str = this.country.countryCode + " " + this.country.name;
            Modifier heightModifier = ComposeCalls.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 40);
            // The row gets 4 on the sides named horizontal and 8 on the sides named vertical, on
            // top of the fixed 40 height.
            float vertical = 8;
            float horizontal = 4;
            Modifier paddedModifier = ComposeCalls.padding(heightModifier, horizontal, vertical, horizontal, vertical);
            Function1<String, Unit> onSelect = this.$onSelect;
            CountryCode countryCode = this.country;
            Function0<Unit> onDismiss = this.$onDismiss;
            // This group must be closed by endReplaceableGroup below so the remembered click
            // handler stays in the same slot on every pass.
            composer.startReplaceableGroup(1618982084);
            // Uses | rather than || so all three changed calls run and record their values on
            // every pass.
            boolean changed = composer.changed(onSelect) | composer.changed(countryCode) | composer.changed(onDismiss);
            Object onClick = composer.rememberedValue();
            // Reuses the stored handler unless an input changed or nothing was stored yet.
            if (changed || onClick == Composer.Companion.getEmpty()) {
                onClick = new CountrySelectAction(onSelect, countryCode, onDismiss);
                composer.updateRememberedValue(onClick);
            }
            composer.endReplaceableGroup();
            ComposeCalls.text(str, ComposeCalls.clickable(paddedModifier, (Function0) onClick), ComposeCalls.UNSPECIFIED, 0, null, 0, null, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
