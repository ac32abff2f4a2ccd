/*
 * Lets the user pick a country dialing code from a list parsed out of the CountryCodes
 * string-array resource. onCreate checks the search field and the recycler view, builds the
 * binding, and parses the array with AppHelpers. The parsed list is stored as both the full list
 * and the filtered list and is also passed to the adapter. A text watcher built with this activity
 * listens to the search field. Each cell's click goes to ClickActionListener with action 0, this
 * activity and that cell's country.
 */
package com.lantarel.CitasClient.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import layouts.SelectCountryCodeBinding;

import com.lantarel.CitasClient.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import app.booking.CountryCode;

import app.appointments.AppHelpers;
import app.appointments.AppUtils;

import app.callbacks.ClickActionListener;

import views.ViewBinder;

import base.ActivityHost;

public final class SelectCountryCodeActivity extends ActivityHost {
	public SelectCountryCodeBinding binding;
	/**
	 * Starts as an empty list and is replaced in onCreate. Until something reassigns one of them,
	 * both list fields refer to the same object.
	 */
	public List<CountryCode> countryCodes = CollectionsKt.emptyList();
	public List<CountryCode> filteredCountryCodes = countryCodes;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.hideActionBar(this);
		View view = getLayoutInflater().inflate(R.layout.activity_select_country_code, null, false);
		// Records which view is being looked up, so the exception below names the first one
		// missing.
		int missingViewId = R.id.country_codes_editText;
		EditText searchEditText = (EditText) ViewBinder.findChildViewById(view, R.id.country_codes_editText);
		if (searchEditText != null) {
			missingViewId = R.id.country_codes_recyclerView;
			RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.country_codes_recyclerView);
			if (recyclerView != null) {
				LinearLayout root = (LinearLayout) view;
				binding = new SelectCountryCodeBinding(root, searchEditText, recyclerView);
				setContentView(root);
				new ArrayList<>();

				// The cast needs parseCountryOptions to return an ArrayList. Any other List type
				// would throw a ClassCastException here.
				var countries = (ArrayList<CountryCode>) AppHelpers.parseCountryOptions(
						getResources().getStringArray(R.array.CountryCodes)
				);
				countryCodes = countries;
				filteredCountryCodes = countries;

				// The adapter gets the same list object that the two fields point to.
				binding.countryCodesRecyclerView.setAdapter(new CountryCodeAdapter(countries));

				binding.countryCodesEditText.addTextChangedListener(new CountryCodeSearchWatcher(this));

				binding.countryCodesRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
				binding.countryCodesRecyclerView.setNestedScrollingEnabled(false);
				return;
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId)));
	}

	public final class CountryCodeViewHolder extends RecyclerView.ViewHolder {
		public TextView nameTextView;
		public View cellView;

		public CountryCodeViewHolder(View cellView) {
			super(cellView);
			this.cellView = cellView;
			this.nameTextView = cellView.findViewById(R.id.nameTextView);
		}
	}

	public final class CountryCodeAdapter extends RecyclerView.Adapter {
		public List<CountryCode> countryCodes;

		public CountryCodeAdapter(List<CountryCode> countryCodes) {
			super();
			this.countryCodes = countryCodes;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new CountryCodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_simple, parent, false));
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			CountryCodeViewHolder viewHolder = (CountryCodeViewHolder) holder;
			CountryCode country = countryCodes != null ? countryCodes.get(position) : null;

			if (viewHolder.nameTextView != null)
				viewHolder.nameTextView.setText((country != null ? country.countryCode : null) + " " + (country != null ? country.name : null));
			// The listener is rebuilt on every bind, so a recycled cell always carries the country
			// it is showing now.
			viewHolder.cellView.setOnClickListener(new ClickActionListener(0, SelectCountryCodeActivity.this, country));
		}


		@Override
		public final int getItemCount() {
			return countryCodes != null ? countryCodes.size() : null;
		}
	}
}
