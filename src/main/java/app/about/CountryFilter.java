/*
 * Filters a fixed country list against new search text. Each call strips accents from the text and
 * stores it in the query state. It then rebuilds the filtered-countries state from the full list.
 * A country is kept when its lowercased code contains the lowercased query or, failing that, when
 * its lowercased, accent-stripped name does. Both MutableState objects come from the caller, which
 * shares them with whatever reads the query and the filtered list.
 */
package app.about;

import app.booking.CountryCode;
import app.appointments.AppUtils;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// Stores the query and keeps the countries whose code or name contains it.
public final class CountryFilter extends Lambda implements Function1 {
    /**
     * Full list that every call filters from, never the previous result, so deleting characters
     * from the query widens the match again.
     */
    public final List<CountryCode> $arrayCountryCode;
    public final MutableState<List<CountryCode>> $filteredCountries;
    public final MutableState<String> $query;

    public CountryFilter(List<CountryCode> arrayCountryCode, MutableState<String> query, MutableState<List<CountryCode>> filteredCountries) {
        super(1);
        this.$arrayCountryCode = arrayCountryCode;
        this.$query = query;
        this.$filteredCountries = filteredCountries;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is the new text; the check below rejects a null before any state is
        // touched.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "valueChanged");
        // The query is matched without accents, as the names are, so "Perú" and "Peru" find the same
        // country.
        str = AppUtils.stripAccents(str);
        // The stored query is the stripped form, not the raw text passed in.
        this.$query.setValue(str);
        MutableState<List<CountryCode>> filteredState = this.$filteredCountries;
        Iterable iterable = this.$arrayCountryCode;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            CountryCode countryCode = (CountryCode) next;
            String lowerCase = countryCode.countryCode.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // An empty query is contained in every string, so all countries are kept, in their
            // list order.
            String lowerCase2 = str.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // Example: query "us" keeps a country with code "US" here; a country whose code lacks
            // "us" can still be kept through its name, as "australia" contains "us".
            boolean matches = StringsKt.contains(lowerCase, lowerCase2, false);
            if (!matches) {
                String lowerCase3 = countryCode.name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                String normalized = AppUtils.stripAccents(lowerCase3);
                String lowerCase4 = str.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                matches = StringsKt.contains(normalized, lowerCase4, false);
            }
            if (matches) {
                arrayList.add(next);
            }
        }
        // A fresh list replaces the state value on each call, even when it holds the same
        // countries as before.
        filteredState.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
