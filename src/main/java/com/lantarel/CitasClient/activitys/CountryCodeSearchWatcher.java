package com.lantarel.CitasClient.activitys;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.appointments.AppUtils;
import app.booking.CountryCode;

/**
 * Filters the country list of SelectCountryCodeActivity as the user types: a country stays when
 * its name or its dialling code contains the typed text, ignoring case and accents.
 */
public final class CountryCodeSearchWatcher implements TextWatcher {
	public final SelectCountryCodeActivity activity;

	public CountryCodeSearchWatcher(SelectCountryCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String query = AppUtils.stripAccents(s.toString().trim().toLowerCase(Locale.ROOT));
		List<CountryCode> filtered = new ArrayList<>();
		for (CountryCode country : activity.countryCodes) {
			String name = country.name != null ? AppUtils.stripAccents(country.name.toLowerCase(Locale.ROOT)) : "";
			if (name.contains(query) || country.countryCode.contains(query)) {
				filtered.add(country);
			}
		}
		activity.filteredCountryCodes = filtered;
		activity.binding.countryCodesRecyclerView.setAdapter(activity.new CountryCodeAdapter(filtered));
	}
}
