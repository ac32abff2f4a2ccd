/*
 * Text-change callback that stores each new string as given, with no trimming, into the Compose
 * state it wraps. A null argument throws before the state is touched. TrimmedStringHandler is the
 * variant that cleans the text first.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;


public final class SetStringValueAction extends Lambda implements Function1 {

    public final MutableState<String> state;

    public SetStringValueAction(MutableState<String> mutableState) {
        super(1);
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        Intrinsics.checkNotNullParameter(it, "it");
        this.state.setValue(it);
        return Unit.INSTANCE;
    }
}
