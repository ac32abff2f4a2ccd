/*
 * Provides four Compose UI pieces: a dimming overlay with a spinner, a country picker dialog, a
 * two-button alert dialog and an informational dialog. Each function opens a restart group and
 * emits its UI, then closes the group. If Compose returns a scope, it registers a block that calls
 * the same function again with the captured arguments. All but CountryPicker first work out
 * per-parameter change flags and skip their body when every input is reported unchanged and the
 * composer allows skipping. The dialogs wrap onDismiss in a remembered object that is replaced
 * only when onDismiss changes.
 */
package app.about;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import app.booking.CountryCode;
import app.compose.ComposeCalls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import theme.AppColors;

/**
 * Holds only static composable functions and one nested card helper; it keeps no fields of its
 * own.
 */
public final class CountryPickerDialogs {
    // Semi-transparent overlay with a progress indicator, shown while show is true.
    public static final void LoadingIndicator(boolean show, Composer composer, int changed) {
        // Change flags for show, either taken from the caller or filled in below.
        int dirty;
        Composer restartComposer = composer.startRestartGroup(-889199889);
        // When the caller left the show bits at 0, the composer compares show with the last pass:
        // 4 for changed, 2 for same.
        if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(show) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 11 is 1 + 2 + 8, so skipping needs show reported the same (2) with bits 1 and 8
        // clear.
        if ((dirty & 11) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // With show false nothing is emitted, so the overlay is gone on the first pass after
            // show turns false.
            if (show) {
                Alignment alignment = Alignment.Companion.getCenter();
                Modifier modifierCompanion = Modifier.Companion;
                // Black at 0.6 alpha over a rectangle shape, filling the available size, with the
                // spinner centered by the box alignment.
                Modifier boxModifier = SizeKt.fillMaxSize(ComposeCalls.background(modifierCompanion, ComposeCalls.copyAlpha(ComposeCalls.BLACK, 0.6F), RectangleShapeKt.getRectangleShape()), 1.0F);
                final class BoxContent extends Lambda<Unit> implements Function3<BoxScope, Composer, Integer, Unit> {
                    BoxContent() {
                        super(3);
                    }

                    @Override
                    public Unit invoke(BoxScope scope, Composer boxComposer, Integer boxChanged) {
                        // Spinner sized 60 in AppColors.indicatorColor.
                        AboutComposeCalls.circularProgressIndicator(ComposeCalls.size(modifierCompanion, 60), AppColors.indicatorColor, 6, boxComposer, 438);
                        return Unit.INSTANCE;
                    }
                }
                BoxKt.Box(boxModifier, alignment, false, new BoxContent(), restartComposer, 0, 4);
            }
        }
        // A null scope means no restart is registered; otherwise the block below lets Compose
        // rerun just this function with the same show value.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class RecomposeBlock extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    // Bit 0 of the caller's flags is set before the replay goes through
                    // updateChangedFlags.
                    CountryPickerDialogs.LoadingIndicator(show, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }

                public RecomposeBlock() {
                    super(2);
                }
            }
            scope.updateScope(new RecomposeBlock());
        }
    }

    /**
     * Shows a dialog whose card content gets the query state, the filtered-list state, the full
     * list and both callbacks while show is true. No change flags are computed here, so the body
     * runs on every pass that reaches it.
     */
    public static final void CountryPicker(boolean show, List<CountryCode> arrayCountryCode, Function0<Unit> onDismiss,
            Function1<? super String, Unit> countryCodeSelected, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(arrayCountryCode, "arrayCountryCode");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(countryCodeSelected, "countryCodeSelected");
        Composer restartComposer = composer.startRestartGroup(995963896);
        // The query state starts as the empty string supplied by EmptyStringSupplier.
        MutableState query = (MutableState) ComposeCalls.rememberSaved(EmptyStringSupplier.INSTANCE, restartComposer, 0);
        final class FilteredCountriesInit extends Lambda implements Function0 {
            public FilteredCountriesInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The first filtered value is the full list, held in a state that compares values
                // structurally.
                return SnapshotStateKt.mutableStateOf(arrayCountryCode, SnapshotStateKt.structuralEqualityPolicy());
            }
        }
        MutableState filteredCountries = (MutableState) ComposeCalls.rememberSaved(new FilteredCountriesInit(), restartComposer, 0);
        // Each pass through here with show false puts the query back to "" and the filtered list
        // back to arrayCountryCode, so the dialog opens fresh the next time it is shown.
        if (show) {
            restartComposer.startReplaceableGroup(1157296644);
            // A new DismissRequest is built only when the check on onDismiss reports a change or
            // the stored value is Composer.Companion.getEmpty(). Otherwise the stored instance is reused across
            // passes.
            boolean dismissChanged = restartComposer.changed(onDismiss);
            Object dismissRequest = restartComposer.rememberedValue();
            if (dismissChanged || dismissRequest == Composer.Companion.getEmpty()) {
                // Captures onDismiss, which is why a new wrapper is needed whenever onDismiss
                // changes.
                final class DismissRequest extends Lambda implements Function0 {
                    @Override
                    public final Object invoke() {
                        onDismiss.invoke();
                        return Unit.INSTANCE;
                    }

                    public DismissRequest() {
                        super(0);
                    }
                }
                dismissRequest = new DismissRequest();
                restartComposer.updateRememberedValue(dismissRequest);
            }
            restartComposer.endReplaceableGroup();
            final class DialogContent extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer contentComposer = (Composer) obj;
                    // Skips the card when the content flags report no change and the composer
                    // allows skipping.
                    if ((((Number) obj2).intValue() & 11) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                    } else {
                        // PageListContent receives both states, the select and dismiss callbacks,
                        // the picker's own flags and the full list; CardBody invokes it with 0 as
                        // its flags.
                        CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(contentComposer, -419513085, true,
                                new CardBody(new PageListContent(filteredCountries, countryCodeSelected, onDismiss, changed, query, arrayCountryCode))),
                                contentComposer, 6, 30);
                    }
                    return Unit.INSTANCE;
                }

                public DialogContent() {
                    super(2);
                }
            }
            // The 2 mask marks the null second argument as a default, leaving the remembered
            // wrapper as the dismiss request and DialogContent as the body.
            AndroidDialog_androidKt.Dialog((Function0) dismissRequest, null, (Function2) ComposableLambdaKt.composableLambda(restartComposer, -1649850746, true, new DialogContent()), restartComposer, 384, 2);
        } else {
            query.setValue("");
            // Both states compare structurally, so resetting to an equal value on repeated hidden
            // passes is not counted as a change.
            filteredCountries.setValue(arrayCountryCode);
        }
        // Replays the picker with the same list and callbacks when Compose restarts this scope.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class RecomposeBlock extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    CountryPickerDialogs.CountryPicker(show, arrayCountryCode, onDismiss, countryCodeSelected, (Composer) obj,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }

                public RecomposeBlock() {
                    super(2);
                }
            }
            scope.updateScope(new RecomposeBlock());
        }
    }

    /**
     * Shows an alert with title, text, a confirm button and an optional dismiss button while show
     * is true; onDismissText is the one text not checked for null.
     */
    public static final void ConfirmDialog(boolean show, String title, String text, String onConfirmText, String onDismissText,
            Function0<Unit> onDismiss, Function0<Unit> onConfirm, Composer composer, int changed) {
        // Seven three-bit flag slots: show 14, title 112, text 896, onConfirmText 7168,
        // onDismissText 57344, onDismiss 458752, onConfirm 3670016.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onConfirmText, "onConfirmText");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        Composer restartComposer = composer.startRestartGroup(167987520);
        if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(show) ? 4 : 2) | changed;
        }
        if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(title) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= restartComposer.changed(text) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= restartComposer.changed(onConfirmText) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            dirty |= restartComposer.changed(onDismissText) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            // Callbacks are compared by instance with changedInstance; strings and show are
            // compared with changed.
            dirty |= restartComposer.changedInstance(onDismiss) ? 131072 : 65536;
        }
        if ((3670016 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onConfirm) ? 1048576 : 524288;
        }
        // 599186 is 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288, each slot's "same" value, so the
        // alert is skipped only when all seven inputs are reported unchanged.
        if ((2995931 & dirty) == 599186 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (show) {
                restartComposer.startReplaceableGroup(1157296644);
                boolean dismissChanged = restartComposer.changed(onDismiss);
                Object dismissRequest = restartComposer.rememberedValue();
                if (dismissChanged || dismissRequest == Composer.Companion.getEmpty()) {
                    final class DismissRequest extends Lambda implements Function0 {
                        @Override
                        public final Object invoke() {
                            onDismiss.invoke();
                            return Unit.INSTANCE;
                        }

                        public DismissRequest() {
                            super(0);
                        }
                    }
                    dismissRequest = new DismissRequest();
                    restartComposer.updateRememberedValue(dismissRequest);
                }
                restartComposer.endReplaceableGroup();
                // Final copy of the flags so the nested slot classes below can read them.
                final int dirtyFlags = dirty;
                final class ConfirmButton extends Lambda implements Function2 {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer buttonComposer = (Composer) obj;
                        if ((((Number) obj2).intValue() & 11) == 2 && buttonComposer.getSkipping()) {
                            buttonComposer.skipToGroupEnd();
                        } else {
                            Function0<Unit> confirmCallback = onConfirm;
                            buttonComposer.startReplaceableGroup(1157296644);
                            // ClickCallbackOne is rebuilt only when onConfirm changes or nothing
                            // was stored yet.
                            boolean confirmChanged = buttonComposer.changed(confirmCallback);
                            Object onClick = buttonComposer.rememberedValue();
                            if (confirmChanged || onClick == Composer.Companion.getEmpty()) {
                                onClick = new ClickCallbackOne(confirmCallback);
                                buttonComposer.updateRememberedValue(onClick);
                            }
                            buttonComposer.endReplaceableGroup();
                            // 510 sets bits 1 to 8, marking the eight placeholder arguments
                            // between onClick and the label as defaults; the label gets
                            // onConfirmText and the dialog flags.
                            ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(buttonComposer, 1813177418, true,
                                    new TextButtonLabel(onConfirmText, dirtyFlags)), buttonComposer, 0, 510);
                        }
                        return Unit.INSTANCE;
                    }

                    public ConfirmButton() {
                        super(2);
                    }
                }
                // The dismiss button is only shown when a dismiss text is given.
                final class DismissButton extends Lambda implements Function2 {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer buttonComposer = (Composer) obj;
                        if ((((Number) obj2).intValue() & 11) == 2 && buttonComposer.getSkipping()) {
                            buttonComposer.skipToGroupEnd();
                        } else {
                            String dismissText = onDismissText;
                            // Both null and "" leave this slot empty; any other text shows a
                            // button wired to onDismiss through ClickCallbackTwo.
                            if (dismissText != null) {
                                if (!(dismissText.length() == 0)) {
                                    Function0<Unit> dismissCallback = onDismiss;
                                    buttonComposer.startReplaceableGroup(1157296644);
                                    boolean dismissCallbackChanged = buttonComposer.changed(dismissCallback);
                                    Object onClick = buttonComposer.rememberedValue();
                                    if (dismissCallbackChanged || onClick == Composer.Companion.getEmpty()) {
                                        onClick = new ClickCallbackTwo(dismissCallback);
                                        buttonComposer.updateRememberedValue(onClick);
                                    }
                                    buttonComposer.endReplaceableGroup();
                                    ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(buttonComposer, 1953054631, true,
                                            new TextButtonLabelAlt(onDismissText, dirtyFlags)), buttonComposer, 0, 510);
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }

                    public DismissButton() {
                        super(2);
                    }
                }
                final class Title extends Lambda implements Function2 {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer titleComposer = (Composer) obj;
                        if ((((Number) obj2).intValue() & 11) == 2 && titleComposer.getSkipping()) {
                            titleComposer.skipToGroupEnd();
                        } else {
                            // (dirtyFlags >> 3) & 14 moves the title slot into the first slot of
                            // the text call: a changed title 32 becomes 4, an unchanged 16 becomes
                            // 2.
                            ComposeCalls.text(title, Modifier.Companion, ComposeCalls.UNSPECIFIED, 0, null, 0, null, titleComposer, (dirtyFlags >> 3) & 14);
                        }
                        return Unit.INSTANCE;
                    }

                    public Title() {
                        super(2);
                    }
                }
                final class Text extends Lambda implements Function2 {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer textComposer = (Composer) obj;
                        if ((((Number) obj2).intValue() & 11) == 2 && textComposer.getSkipping()) {
                            textComposer.skipToGroupEnd();
                        } else {
                            // Same shift for the text slot: 256 >> 6 gives 4 and 128 >> 6 gives 2.
                            ComposeCalls.text(text, Modifier.Companion, ComposeCalls.UNSPECIFIED, 0, null, 0, null, textComposer, (dirtyFlags >> 6) & 14);
                        }
                        return Unit.INSTANCE;
                    }

                    public Text() {
                        super(2);
                    }
                }
                // The four slots go in the order confirm, dismiss, title, text, each wrapped as a
                // composable lambda with its own key, plus the remembered dismiss wrapper.
                AboutComposeCalls.alertDialog((Function0) dismissRequest, (Function2) ComposableLambdaKt.composableLambda(restartComposer, 1865335117, true, new ConfirmButton()),
                        (Function2) ComposableLambdaKt.composableLambda(restartComposer, -2043769777, true, new DismissButton()),
                        (Function2) ComposableLambdaKt.composableLambda(restartComposer, -1850838576, true, new Title()),
                        (Function2) ComposableLambdaKt.composableLambda(restartComposer, -1657907375, true, new Text()),
                        restartComposer, 0);
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class RecomposeBlock extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    CountryPickerDialogs.ConfirmDialog(show, title, text, onConfirmText, onDismissText, onDismiss, onConfirm,
                            (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }

                public RecomposeBlock() {
                    super(2);
                }
            }
            scope.updateScope(new RecomposeBlock());
        }
    }

    /**
     * Shows an informational dialog card while show is true; its content is ContactInfoContent
     * built from the title, text, onDismiss, the flags and the current Android context.
     */
    public static final void InfoDialog(String title, String text, boolean show, Function0<Unit> onDismiss,
            Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Composer restartComposer = composer.startRestartGroup(-1115105458);
        if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(text) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= restartComposer.changed(show) ? 256 : 128;
        }
        // onDismiss uses the 7168 slot: 2048 for a different instance, 1024 for the same one.
        final int dirtyFlags = (changed & 7168) == 0 ? dirty | (restartComposer.changedInstance(onDismiss) ? 2048 : 1024) : dirty;
        // 1170 is 2 + 16 + 128 + 1024, so the dialog is skipped only when title, text, show and
        // onDismiss are all reported unchanged.
        if ((dirtyFlags & 5851) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // The context is read from LocalContext on every pass that is not skipped, even when
            // show is false, and is captured for the card content.
            final Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            if (show) {
                restartComposer.startReplaceableGroup(1157296644);
                boolean dismissChanged = restartComposer.changed(onDismiss);
                Object dismissRequest = restartComposer.rememberedValue();
                if (dismissChanged || dismissRequest == Composer.Companion.getEmpty()) {
                    final class DismissRequest extends Lambda implements Function0 {
                        @Override
                        public final Object invoke() {
                            onDismiss.invoke();
                            return Unit.INSTANCE;
                        }

                        public DismissRequest() {
                            super(0);
                        }
                    }
                    dismissRequest = new DismissRequest();
                    restartComposer.updateRememberedValue(dismissRequest);
                }
                restartComposer.endReplaceableGroup();
                final class DialogContent extends Lambda implements Function2 {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer contentComposer = (Composer) obj;
                        if ((((Number) obj2).intValue() & 11) == 2 && contentComposer.getSkipping()) {
                            contentComposer.skipToGroupEnd();
                        } else {
                            // The card body receives dirtyFlags with the strings, onDismiss and
                            // the context.
                            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(contentComposer, -1921046759, true,
                                    new CardBody(new ContactInfoContent(title, dirtyFlags, text, onDismiss, context))),
                                    contentComposer, 6, 30);
                        }
                        return Unit.INSTANCE;
                    }

                    public DialogContent() {
                        super(2);
                    }
                }
                AndroidDialog_androidKt.Dialog((Function0) dismissRequest, null, (Function2) ComposableLambdaKt.composableLambda(restartComposer, 1563702620, true, new DialogContent()), restartComposer, 384, 2);
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class RecomposeBlock extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    CountryPickerDialogs.InfoDialog(title, text, show, onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }

                public RecomposeBlock() {
                    super(2);
                }
            }
            scope.updateScope(new RecomposeBlock());
        }
    }

    /** Card content (a column) that shows the given two-argument content. */
    private static final class CardBody extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
        /**
         * Two-argument composable content, called with the composer and a flags value.
         */
        private final Function2 content;

        CardBody(Function2 content) {
            super(3);
            this.content = content;
        }

        @Override
        public Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
            // The incoming scope and flags are not passed on; the content always gets 0, so this
            // call never hands it an "unchanged" hint.
            this.content.invoke(composer, 0);
            return Unit.INSTANCE;
        }
    }
}
