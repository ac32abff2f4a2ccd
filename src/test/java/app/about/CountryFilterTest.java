/*
 * Checks the country picker's filter against three countries. Each search runs the filter once on
 * the typed text and reads back the list it leaves in the shown state. The tests cover matching by
 * part of the dialling code, with or without the plus sign, and matching by name with accents and
 * case ignored.
 */
package app.about;

import static org.junit.Assert.assertEquals;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.booking.CountryCode;

import java.util.List;

import org.junit.Test;

/** The country picker's search: by dialling code or by name without accents, ignoring case. */
public class CountryFilterTest {
    private final List<CountryCode> countries = List.of(new CountryCode("España", "+34"), new CountryCode("México", "+52"),
            new CountryCode("Perú", "+51"));

    /**
     * Fresh states on each call, so one search's result never carries into the next. shown starts
     * with every country and holds whatever the filter writes.
     */
    private List<CountryCode> search(String typed) {
        MutableState<String> query = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        MutableState<List<CountryCode>> shown = SnapshotStateKt.mutableStateOf(countries, SnapshotStateKt.structuralEqualityPolicy());
        new CountryFilter(countries, query, shown).invoke(typed);
        return shown.getValue();
    }

    @Test
    public void matchesTheDiallingCode() {
        // "+5" is part of both +52 and +51 but not +34. "34" shows that the plus sign is not
        // needed.
        assertEquals(List.of(countries.get(1), countries.get(2)), search("+5"));
        assertEquals(List.of(countries.get(0)), search("34"));
    }

    @Test
    public void matchesTheNameWithoutAccentsIgnoringCase() {
        // Typed without accents, in either case, the text still matches the accented names.
        assertEquals(List.of(countries.get(1)), search("MEXICO"));
        assertEquals(List.of(countries.get(2)), search("peru"));
    }
}
