/*
 * Three composable label lambdas, each built once during class initialisation by label() around a
 * Label that draws its fixed text with ComposeCalls.text.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Labels of the three text fields: country prefix, phone number and SMS code.
 */
public final class TextStyles {
    /**
     * Each label has its own key, one apart from the next, so the three composable lambda
     * instances stay distinct.
     */
    public static final Function2<Composer, Integer, Unit> COUNTRY_CODE_LABEL = label(-1416273093, "C\u00f3digo pa\u00eds");
    public static final Function2<Composer, Integer, Unit> PHONE_LABEL = label(-1416273094, "N\u00famero de tel\u00e9fono");
    public static final Function2<Composer, Integer, Unit> CODE_LABEL = label(-1416273095, "C\u00f3digo del SMS");

    private static Function2<Composer, Integer, Unit> label(int key, String text) {
        // The double cast turns the raw Function2 returned by composableLambdaInstance into the
        // typed field value; false is passed as its second argument.
        return (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(key, false, new Label(text));
    }

    static final class Label extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
        final String text;

        Label(String text) {
            super(2);
            this.text = text;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            // With a matching changed mask and a skipping composer the text is left as last drawn;
            // otherwise it is drawn with the ComposeCalls defaults and an empty Modifier.
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ComposeCalls.text(this.text, Modifier.Companion, ComposeCalls.UNSPECIFIED, 0, null, 0, null, composer, 0);
            }
            return Unit.INSTANCE;
        }
    }
}
