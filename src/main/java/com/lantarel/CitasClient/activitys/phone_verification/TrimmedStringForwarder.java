/*
 * Text-change callback that cleans the typed text with AppUtils.removeWhitespace and then trim. It
 * stores the result in the local text state and then passes it to the outer callback. Because the
 * state is written first, it already holds the cleaned text when the outer callback runs.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.text.StringsKt;

import app.appointments.AppUtils;

public final class TrimmedStringForwarder extends Lambda implements Function1 {

    public final Function1<String, Unit> callback;

    public final MutableState<String> textState;

    public TrimmedStringForwarder(Function1<? super String, Unit> callback, MutableState<String> mutableState) {
        super(1);
        this.callback = (Function1<String, Unit>) callback;
        this.textState = mutableState;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        Intrinsics.checkNotNullParameter(it, "it");
        this.textState.setValue(StringsKt.trim(AppUtils.removeWhitespace(it)).toString());
        // The cleaned value is computed again from the same input rather than read back from the
        // state.
        this.callback.invoke(StringsKt.trim(AppUtils.removeWhitespace(it)).toString());
        return Unit.INSTANCE;
    }
}
