/*
 * Builds the sign-up form: full name, email, password, phone number with a country-code picker, a
 * sign-up button and a link back to login. The constructor registers a result launcher before
 * onCreate runs. Its callback writes any country_code extra it gets back into the country-code
 * view and into selectedCountryCode. onCreate checks eight views, sets keyboard types, and appends
 * two spans to the login text. It then wires the clicks: SignUpClickListener case 0 for the
 * country code, case 1 for the login text, and ClickActionListener action 1 tagged handleEvents
 * for sign-up. getLoadingDialog returns the loader created in onCreate.
 */
package com.lantarel.CitasClient.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.lantarel.CitasClient.R;

import androidx.activity.result.contract.ActivityResultContracts;

import app.callbacks.BackButtonLabel;
import app.callbacks.ClickActionListener;
import app.callbacks.LoginLinkSpanProvider;
import app.callbacks.SignUpClickListener;

import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;

import ui.SignUpBinding;

import views.ViewBinder;

import base.ActivityHost;
import android.text.InputType;

public final class SignUpActivity extends ActivityHost {

	/* =======================
	   Constants
	======================= */
	public static final int DEFAULT_VALUE = 0;

	public final String TAG = SignUpActivity.class.getSimpleName();

	/* =======================
	   View binding & loader
	======================= */
	public LoadingDialogView loadingDialogView;
	public SignUpBinding binding;

	/* =======================
	   Phone input
	======================= */
	public String selectedCountryCode = "";
	public String phoneNumber = "";

	/* =======================
	   Activity result launcher
	======================= */
	public final ActivityResultLauncher countryCodeLauncher;

	/* =======================
	   Init
	======================= */
	public SignUpActivity() {
		super();

		// Registering in the constructor means the launcher already exists by the time onCreate or
		// any click can use it.
		countryCodeLauncher = this.registerForResult(
				new ActivityResultCallback() {
					@Override
					public final void onActivityResult(Object result) {
						var activityResult = (ActivityResult) result;

						// The view and the field are updated only for RESULT_OK with both data and
						// a country_code extra present. A cancel leaves the earlier code in place.
						if (activityResult.getResultCode() == Activity.RESULT_OK) {
							Intent data = activityResult.getData();
							String countryCode = data != null
									? data.getStringExtra("country_code")
									: null;

							Log.d("PEPE", countryCode != null ? countryCode : "em");

							if (countryCode != null) {
								binding.countryCodeTextView.setText(countryCode);
								selectedCountryCode = countryCode;
							}
						}
					}
				},
				new ActivityResultContracts.StartActivityForResult()
		);
	}

	/* =======================
	   Lifecycle
	======================= */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* =======================
		   ViewBinding & UI setup
		======================= */
		View view = getLayoutInflater().inflate(R.layout.activity_sign_up, null, false);
		// missingViewId follows each of the eight lookups in turn, so the exception names the
		// first view that was not found.
		int missingViewId = R.id.alreadyHaveAccountButton;
		TextView alreadyHaveAccountButton = (TextView) ViewBinder.findChildViewById(view, R.id.alreadyHaveAccountButton);
		if (alreadyHaveAccountButton != null) {
			missingViewId = R.id.country_code_editText;
			TextView countryCodeTextView = (TextView) ViewBinder.findChildViewById(view, R.id.country_code_editText);
			if (countryCodeTextView != null) {
				missingViewId = R.id.emailEditText;
				EditText emailEditText = (EditText) ViewBinder.findChildViewById(view, R.id.emailEditText);
				if (emailEditText != null) {
					missingViewId = R.id.fullNameEditText;
					EditText fullNameEditText = (EditText) ViewBinder.findChildViewById(view, R.id.fullNameEditText);
					if (fullNameEditText != null) {
						missingViewId = R.id.passwordEditText;
						EditText passwordEditText = (EditText) ViewBinder.findChildViewById(view, R.id.passwordEditText);
						if (passwordEditText != null) {
							missingViewId = R.id.phoneNumberEditText;
							EditText phoneNumberEditText = (EditText) ViewBinder.findChildViewById(view, R.id.phoneNumberEditText);
							if (phoneNumberEditText != null) {
								missingViewId = R.id.signUpButton;
								Button signUpButton = (Button) ViewBinder.findChildViewById(view, R.id.signUpButton);
								if (signUpButton != null) {
									missingViewId = R.id.textView3;
									// textView3 is only checked for presence and is not stored in
									// the binding.
									if ((TextView) ViewBinder.findChildViewById(view, R.id.textView3) != null) {
										ScrollView root = (ScrollView) view;
										binding = new SignUpBinding(root, alreadyHaveAccountButton, countryCodeTextView,
												emailEditText, fullNameEditText, passwordEditText, phoneNumberEditText, signUpButton);
										setContentView(root);
										AppUtils.hideActionBar(this);

										loadingDialogView = new LoadingDialogView(this);

										/* =======================
										   Input types
										======================= */
										binding.emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
										binding.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
										binding.fullNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
										binding.phoneNumberEditText.setInputType(InputType.TYPE_CLASS_PHONE);

										/* =======================
										   Links & actions
										======================= */
										binding.alreadyHaveAccountButton.append(
												(SpannableString) new BackButtonLabel(this).invoke()
										);

										binding.alreadyHaveAccountButton.append(
												(SpannableString) new LoginLinkSpanProvider(this).invoke()
										);

										// SignUpClickListener chooses its action from the number
										// passed in: 0 here for the country code, 1 below for the
										// login text.
										binding.countryCodeTextView.setOnClickListener(
												new SignUpClickListener(this, 0)
										);

										// Action 1 is given the string handleEvents in place of a
										// country object.
										binding.signUpButton.setOnClickListener(
												new ClickActionListener(1, this, "handleEvents")
										);

										binding.alreadyHaveAccountButton.setOnClickListener(
												new SignUpClickListener(this, 1)
										);
										return;
									}
								}
							}
						}
					}
				}
			}
		}
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId));
		throw new NullPointerException(message);
	}


	/**
	 * Returns null if called before onCreate has built the dialog.
	 */
	public final LoadingDialogView getLoadingDialog() {
		return loadingDialogView;
	}
}
