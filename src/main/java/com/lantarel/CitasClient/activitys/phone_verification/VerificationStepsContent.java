/*
 * ColumnScope content lambda that lays out the phone verification card in a fixed order: number
 * fields, request section, assistance, code field and validate button, separated by
 * CommonWidgetsKt.defaultIcon calls of 8 or 20. Each input value is read from its MutableState at
 * the start of the call, and the child sections write back through small setter objects, so typing
 * recomposes this content with fresh values. Validation runs in an inline lambda that builds a
 * PhoneNumber, turns loading on and calls PhoneVerificationApi.comprobarPin, whose result goes
 * through MilestoneUiHandler to CodeCheckHandler.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.about.CommonWidgetsKt;
import app.booking.CountryCode;
import app.booking.PhoneNumber;
import app.verification.PhoneVerificationApi;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Content of the card: step one (prefix and number, request the code, help link) and step two
 * (the SMS code and its validation). Every piece of state comes from Content, so the number that
 * step one sends the code to is the one step two verifies.
 */
public final class VerificationStepsContent extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
    public final PhoneVerificationActivity activity;
    public final List<CountryCode> countries;
    public final MutableState<String> countryCodeState;
    public final MutableState<String> phoneNumberState;
    public final MutableState<String> smsCodeState;
    public final MutableState<Integer> attemptsState;
    public final MutableState<Long> countdownState;
    public final MutableState<Boolean> loadingState;
    public final ResendCountdownTimer timer;
    public final MutableState<Boolean> sentDialogState;
    public final Context context;
    public final MutableState<Boolean> verifiedState;

    public VerificationStepsContent(PhoneVerificationActivity activity, List<CountryCode> countries, MutableState<String> countryCodeState,
            MutableState<String> phoneNumberState, MutableState<String> smsCodeState, MutableState<Integer> attemptsState,
            MutableState<Long> countdownState, MutableState<Boolean> loadingState, ResendCountdownTimer timer,
            MutableState<Boolean> sentDialogState, Context context, MutableState<Boolean> verifiedState) {
        super(3);
        this.activity = activity;
        this.countries = countries;
        this.countryCodeState = countryCodeState;
        this.phoneNumberState = phoneNumberState;
        this.smsCodeState = smsCodeState;
        this.attemptsState = attemptsState;
        this.countdownState = countdownState;
        this.loadingState = loadingState;
        this.timer = timer;
        this.sentDialogState = sentDialogState;
        this.context = context;
        this.verifiedState = verifiedState;
    }

    @Override
    public final Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        // On a matching changed mask with a skipping composer the whole card is left as last drawn
        // and nothing below runs.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Read once per composition; the validate lambda captures these values, so a tap checks
        // the prefix and number as they were at the last recomposition.
        String countryCode = this.countryCodeState.getValue();
        String phoneNumber = this.phoneNumberState.getValue();
        // Step one: prefix and number, then the request button (confirming the number first).
        PhoneVerificationActivity.VerificationScreen(this.activity, countryCode, phoneNumber, this.countries,
                new SetStringStateAction(this.countryCodeState), new SetStringValueAction(this.phoneNumberState), composer, 0);
        CommonWidgetsKt.defaultIcon(8, composer, 6);
        // CheckPhoneVerifiedAction receives the states this content reads plus the timer, so the
        // request flow writes its progress back into what is shown here.
        PhoneVerificationActivity.RequestCodeSection(this.activity, this.attemptsState.getValue(), this.countdownState.getValue(),
                countryCode, phoneNumber,
                new CheckPhoneVerifiedAction(this.countryCodeState, this.phoneNumberState, this.loadingState, this.sentDialogState,
                        this.attemptsState, this.timer, this.activity), composer, 0);
        CommonWidgetsKt.defaultIcon(8, composer, 6);
        PhoneVerificationActivity.AssistanceSection(this.activity, composer, 0);
        CommonWidgetsKt.defaultIcon(20, composer, 6);
        // Step two: the code received by SMS, checked for the number of step one.
        PhoneVerificationActivity.CodeInputField(this.activity, new PinInputHandler(this.smsCodeState), composer, 0);
        CommonWidgetsKt.defaultIcon(8, composer, 6);
        // Final so the validate lambda can capture it, like countryCode and phoneNumber.
        final String smsCode = this.smsCodeState.getValue();
        PhoneVerificationActivity.ValidateCodeButton(this.activity, countryCode, phoneNumber, smsCode, () -> {
            // A new PhoneNumber is built on every tap from the captured prefix and number, with
            // null as its third argument.
            PhoneNumber phone = new PhoneNumber(countryCode, phoneNumber, null);
            // Loading is switched on before the asynchronous check; CodeCheckHandler receives
            // loadingState along with the verified state and the timer.
            this.loadingState.setValue(Boolean.TRUE);
            PhoneVerificationApi.comprobarPin(phone.getDigitsOnly(), smsCode, new MilestoneUiHandler(this.activity,
                    new CodeCheckHandler(this.activity, phone, this.context, this.timer, this.loadingState, this.verifiedState)));
            return Unit.INSTANCE;
        }, composer, 0);
        return Unit.INSTANCE;
    }
}
