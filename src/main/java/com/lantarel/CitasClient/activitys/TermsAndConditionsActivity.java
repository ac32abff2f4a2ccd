package com.lantarel.CitasClient.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.TermsBackPressedCallback;
import app.callbacks.TermsClickListener;
import app.callbacks.TermsClickListener2;

import com.lantarel.CitasClient.databinding.ActivityTermsAndConditionsBinding;

/**
 * Terms screen shown before registering. It always answers RESULT_OK; the "isAceptedterms" extra
 * tells acceptance apart, and "registroMediante" carries the provider the user registers with.
 */
public final class TermsAndConditionsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public ActivityTermsAndConditionsBinding binding;

    /** Provider from the caller's "registroMediante" extra: "google.com" or "password". */
    public String signInProvider;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTermsAndConditionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        signInProvider = getIntent().getStringExtra("registroMediante");

        binding.contactInstagramTextView.setOnClickListener(new TermsClickListener(this, 0));
        binding.termsAndConditionsTextView.setOnClickListener(new TermsClickListener(this, 1));
        // Accepting asks for confirmation first (TermsClickListener default, then DialogClickHandler kind 1).
        binding.acceptTermsButton.setOnClickListener(new TermsClickListener(this, 2));
        binding.privacyPolicyTextView.setOnClickListener(new TermsClickListener2(this, 0));
        binding.declineTermsButton.setOnClickListener(new TermsClickListener2(this, 1));

        getOnBackPressedDispatcher().addCallback(this, new TermsBackPressedCallback(this));
    }
}
