/*
 * Checks the country-code picker: its search box filters the list taken from the CountryCodes
 * string array, and tapping a row returns that code to the caller and closes the screen.
 */
package com.lantarel.CitasClient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

import com.lantarel.CitasClient.activitys.SelectCountryCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectCountryCodeActivityTest {

    @Test
    public void searchFiltersAndATapReturnsTheCode() {
        SelectCountryCodeActivity screen = Robolectric.buildActivity(SelectCountryCodeActivity.class).setup().get();
        RecyclerView list = screen.binding.countryCodesRecyclerView;
        // Before any search, the adapter holds one row for each entry of the CountryCodes array.
        assertEquals(screen.getResources().getStringArray(R.array.CountryCodes).length, list.getAdapter().getItemCount());

        screen.binding.countryCodesEditText.setText("52");
        // Setting the text filters the list straight away, with no idle, down to the single "+52"
        // entry.
        assertEquals(1, list.getAdapter().getItemCount());

        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertTrue(((TextView) first.itemView.findViewById(R.id.nameTextView)).getText().toString().startsWith("+52 "));
        first.itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The tap result carries the bare code under country_code, without the country name that
        // follows it in the row text.
        assertEquals("+52", shadowOf(screen).getResultIntent().getStringExtra("country_code"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchIgnoresAccents() {
        SelectCountryCodeActivity screen = Robolectric.buildActivity(SelectCountryCodeActivity.class).setup().get();
        // The accented query "Perú" must match exactly one entry, whose code is +51.
        screen.binding.countryCodesEditText.setText("Per\u00fa");
        assertEquals(1, screen.filteredCountryCodes.size());
        assertEquals("+51", screen.filteredCountryCodes.get(0).countryCode);
    }
}
