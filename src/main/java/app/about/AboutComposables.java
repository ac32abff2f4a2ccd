/*
 * Holds four composable lambdas as static singletons for Java callers: one renders a text-field
 * label and three render text-button contents. Each reads its string resource during composition
 * and draws it through ComposeCalls.text with an unspecified colour and no font size, weight,
 * alignment or style. Label fits a two-argument slot (composer, changed flags); ButtonLabel fits
 * the RowScope three-argument slot that button content takes.
 */
package app.about;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose.ComposeCalls;

import com.lantarel.CitasClient.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Fixed texts of the contact and search composables: the search field's label and the labels of
 * the three contact buttons.
 */
public final class AboutComposables {
    /**
     * Each instance gets its own key and is created once, when the class loads, so the same lambda
     * object is reused on every composition.
     */
    public static final ComposableLambda searchLabel = ComposableLambdaKt.composableLambdaInstance(-1001337101, false, new Label(R.string.searchLabel));
    public static final ComposableLambda callbackButtonText = ComposableLambdaKt.composableLambdaInstance(-1001337102, false, new ButtonLabel(R.string.callbackButtonText));
    public static final ComposableLambda websiteButtonText = ComposableLambdaKt.composableLambdaInstance(-1001337103, false, new ButtonLabel(R.string.websiteButtonText));
    public static final ComposableLambda whatsAppButtonText = ComposableLambdaKt.composableLambdaInstance(-1001337104, false, new ButtonLabel(R.string.whatsAppButtonText));

    private AboutComposables() {
    }

    /** A text field label: the string resource's text. */
    private static final class Label extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
        private final int textRes;

        Label(int textRes) {
            // The arity passed to Lambda matches the two invoke parameters.
            super(2);
            this.textRes = textRes;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            // When the changed flags mark the input as unchanged and the composer allows skipping,
            // the group is skipped and the previous text stays. Otherwise the resource is read and
            // the text drawn again.
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ComposeCalls.text(StringResources_androidKt.stringResource(this.textRes, composer, 0), Modifier.Companion,
                        ComposeCalls.UNSPECIFIED, 0, null, 0, null, composer, 0);
            }
            return Unit.INSTANCE;
        }
    }

    /** A text button's content: the string resource's text. */
    private static final class ButtonLabel extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
        private final int textRes;

        ButtonLabel(int textRes) {
            // Arity three covers the row scope, the composer and the changed flags; the scope
            // itself is not used.
            super(3);
            this.textRes = textRes;
        }

        @Override
        public Unit invoke(RowScope scope, Composer composer, Integer changed) {
            if ((changed & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ComposeCalls.text(StringResources_androidKt.stringResource(this.textRes, composer, 0), Modifier.Companion,
                        ComposeCalls.UNSPECIFIED, 0, null, 0, null, composer, 0);
            }
            return Unit.INSTANCE;
        }
    }
}
