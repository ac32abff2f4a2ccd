package app.about;

import ab.l0_2;

import android.content.Context;

import androidx.compose.ui.platform.h1_2;
import androidx.compose.ui.platform.o0_2;
import androidx.compose.ui.platform.v2_2;

import d0.s2_2;

import h0.MutableState;
import h0.b2_2;
import h0.f0_2;
import h0.f0_2$b;
import h0.o2_2;
import h0.Composer;
import h0.ComposerImpl;

import app.booking.CountryCode;
import app.theme.ThemeColors;

import java.util.List;

import l1.b0_2;

import n1.z_2$a;

import te.w_2;

import v.y0_2;

import y0.d0_2;

/**
 * Compose dialog helpers for this screen. Each one reads its flags as one 3-bit group per
 * parameter, starting at bit 1, with bit 0 kept apart.
 */
public final class CountryPickerDialogs {
    // Semi-transparent overlay with a progress indicator, shown while show is true.
    public static final void LoadingIndicator(boolean show, Composer composer, int changed) {
        int dirty;
        // The first group uses mask 14 (bits 1–3). When the caller leaves it 0, it is filled here
        // with 4 or 2 from the check on show.
        ComposerImpl restartComposer = composer.q(-889199889);
        if ((changed & 14) == 0) {
            dirty = (restartComposer.c(show) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 11 covers bit 0 plus bits 1 and 3 of the first group. The body below is bypassed
        // only when that group holds exactly 2 and bit 0 is clear.
        if ((dirty & 11) == 2 && restartComposer.s()) {
            restartComposer.w();
        } else {
            f0_2$b marker = f0_2.a_5;
            if (show) {
                t0.b_2 alignment = t0.a_2.a_3.c;
                t0.f.a_2 modifierCompanion = t0.f.a_2.a;
                t0.f boxModifier = y0_2.c(l0_2.p(modifierCompanion, y0.s_2.b(y0.s_2.b, 0.6F), d0_2.a));
                restartComposer.e(733328855);
                b0_2 measurePolicy = v.d_2.c(alignment, false, restartComposer);
                restartComposer.e(-1323940314);
                f2.c_2 density = (f2.c_2) restartComposer.z(h1_2.e_4);
                f2.l_2 layoutDirection = (f2.l_2) restartComposer.z(h1_2.k_3);
                v2_2 viewConfiguration = (v2_2) restartComposer.z(h1_2.p_3);
                z_2$a nodeFactory = n1.g_2.a_2.b_4;
                o0.a_2 boxContent = l1.r_2.a(boxModifier);
                if (!(restartComposer.a instanceof h0.d_2)) {
                    w_2.i0();
                    throw null;
                }
                restartComposer.r();
                if (restartComposer.L) {
                    restartComposer.G(nodeFactory);
                } else {
                    restartComposer.y();
                }
                restartComposer.x = false;
                w_2.H0(restartComposer, measurePolicy, n1.g_2.a_2.e_4);
                w_2.H0(restartComposer, density, n1.g_2.a_2.d_4);
                w_2.H0(restartComposer, layoutDirection, n1.g_2.a_2.f_3);
                w_2.H0(restartComposer, viewConfiguration, n1.g_2.a_2.g);
                restartComposer.i();
                boxContent.P(new o2_2<>(restartComposer), restartComposer, 0);
                restartComposer.e(2058660585);
                d0.y0_2.a(y0_2.f(modifierCompanion, 60), ThemeColors.indicatorColor, 6, 0L, 0, restartComposer, 438, 24);
                restartComposer.S(false);
                restartComposer.S(true);
                restartComposer.S(false);
                restartComposer.S(false);
            }
        }
        // The scope value may be null, so the re-invocation block is attached only when it exists.
        b2_2 scope = restartComposer.V();
        if (scope != null) {
            final class RecomposeBlock extends qf.Lambda implements pf.Function2 {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    // Re-enters with the same show value and the caller's flags with bit 0 set.
                    CountryPickerDialogs.LoadingIndicator(show, (Composer) obj, w_2.T0(changed | 1));
                    return ff.Unit.INSTANCE;
                }

                public RecomposeBlock() {
                    super(2);
                }
            }
            scope.d = new RecomposeBlock();
        }
    }

    public static final void CountryPicker(boolean show, List<CountryCode> arrayCountryCode, pf.Function0<ff.Unit> onDismiss,
            pf.Function1<? super String, ff.Unit> countryCodeSelected, Composer composer, int changed) {
        qf.Intrinsics.f(arrayCountryCode, "arrayCountryCode");
        qf.Intrinsics.f(onDismiss, "onDismiss");
        qf.Intrinsics.f(countryCodeSelected, "countryCodeSelected");
        // Shows a searchable country list in a dialog while show is true. Picking an entry reports
        // its code and then dismisses.
        ComposerImpl restartComposer = composer.q(995963896);
        f0_2$b marker = f0_2.a_5;
        // Query state starts from EmptyStringSupplier. The filtered list below starts from the
        // full arrayCountryCode.
        MutableState query = (MutableState) w_2.C0(new Object[0], null, EmptyStringSupplier.INSTANCE, restartComposer, 6);
        final class FilteredCountriesInit extends qf.Lambda implements pf.Function0 {
            public FilteredCountriesInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return w_2.s0(arrayCountryCode);
            }
        }
        MutableState filteredCountries = (MutableState) w_2.C0(new Object[0], null, new FilteredCountriesInit(), restartComposer, 6);
        // Each pass through here with show true puts the query back to "" and the filtered list
        // back to arrayCountryCode before the dialog is built.
        if (show) {
            query.setValue("");
            filteredCountries.setValue(arrayCountryCode);
            restartComposer.e(1157296644);
            // A new DismissRequest is built only when the check on onDismiss reports a change or
            // the stored value is Composer.a_2.a. Otherwise the stored instance is reused across
            // passes.
            boolean dismissChanged = restartComposer.H(onDismiss);
            Object dismissRequest = restartComposer.c0();
            if (dismissChanged || dismissRequest == Composer.a_2.a) {
                final class DismissRequest extends qf.Lambda implements pf.Function0 {
                    @Override
                    public final Object invoke() {
                        onDismiss.invoke();
                        return ff.Unit.INSTANCE;
                    }

                    public DismissRequest() {
                        super(0);
                    }
                }
                dismissRequest = new DismissRequest();
                restartComposer.J0(dismissRequest);
            }
            restartComposer.S(false);
            final class DialogContent extends qf.Lambda implements pf.Function2 {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer contentComposer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 11) == 2 && contentComposer.s()) {
                        contentComposer.w();
                    } else {
                        f0_2$b contentMarker = f0_2.a_5;
                        // The content receives both state holders and the full list, so it can
                        // filter again from the original list.
                        d0.n.a(y0_2.d(t0.f.a_2.a), null, 0.0f, o0.b_2.b(contentComposer, -419513085,
                                new CountryPickerContent(filteredCountries, countryCodeSelected, onDismiss, changed, query, arrayCountryCode)),
                                contentComposer, 1572870, 62);
                    }
                    return ff.Unit.INSTANCE;
                }

                public DialogContent() {
                    super(2);
                }
            }
            h2.b_2.a((pf.Function0) dismissRequest, null, o0.b_2.b(restartComposer, -1649850746, new DialogContent()), restartComposer, 384, 2);
        }
        // The scope value may be null, so the re-invocation block is attached only when it exists.
        b2_2 scope = restartComposer.V();
        if (scope != null) {
            final class RecomposeBlock extends qf.Lambda implements pf.Function2 {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    CountryPickerDialogs.CountryPicker(show, arrayCountryCode, onDismiss, countryCodeSelected, (Composer) obj,
                            w_2.T0(changed | 1));
                    return ff.Unit.INSTANCE;
                }

                public RecomposeBlock() {
                    super(2);
                }
            }
            scope.d = new RecomposeBlock();
        }
    }

    /**
     * Two-button alert. onDismissText alone is not null-checked, because it may be null; null or
     * empty hides the dismiss button.
     */
    public static final void ConfirmDialog(boolean show, String title, String text, String onConfirmText, String onDismissText,
            pf.Function0<ff.Unit> onDismiss, pf.Function0<ff.Unit> onConfirm, Composer composer, int changed) {
        int dirty = changed;
        qf.Intrinsics.f(title, "title");
        qf.Intrinsics.f(text, "text");
        qf.Intrinsics.f(onConfirmText, "onConfirmText");
        qf.Intrinsics.f(onDismiss, "onDismiss");
        qf.Intrinsics.f(onConfirm, "onConfirm");
        ComposerImpl restartComposer = composer.q(167987520);
        // Seven parameters give seven 3-bit groups. show uses mask 14, title 112, text 896,
        // onConfirmText 7168, onDismissText 57344, onDismiss 458752 and onConfirm 3670016.
        if ((changed & 14) == 0) {
            dirty = (restartComposer.c(show) ? 4 : 2) | changed;
        }
        if ((changed & 112) == 0) {
            dirty |= restartComposer.H(title) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= restartComposer.H(text) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= restartComposer.H(onConfirmText) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            dirty |= restartComposer.H(onDismissText) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            dirty |= restartComposer.m(onDismiss) ? 131072 : 65536;
        }
        if ((3670016 & changed) == 0) {
            dirty |= restartComposer.m(onConfirm) ? 1048576 : 524288;
        }
        // 2995931 is bit 0 plus the 10 pattern (bits 1 and 3) of each group, shifted by 3 per
        // parameter. 599186 = 2+16+128+1024+8192+65536+524288, which means every group reads 2 and
        // bit 0 is clear.
        if ((2995931 & dirty) == 599186 && restartComposer.s()) {
            restartComposer.w();
        } else {
            f0_2$b marker = f0_2.a_5;
            if (show) {
                restartComposer.e(1157296644);
                boolean dismissChanged = restartComposer.H(onDismiss);
                Object dismissRequest = restartComposer.c0();
                if (dismissChanged || dismissRequest == Composer.a_2.a) {
                    final class DismissRequest extends qf.Lambda implements pf.Function0 {
                        @Override
                        public final Object invoke() {
                            onDismiss.invoke();
                            return ff.Unit.INSTANCE;
                        }

                        public DismissRequest() {
                            super(0);
                        }
                    }
                    dismissRequest = new DismissRequest();
                    restartComposer.J0(dismissRequest);
                }
                restartComposer.S(false);
                // The local classes capture only final locals, and dirty is reassigned above, so a
                // final copy is taken here.
                final int dirtyFlags = dirty;
                final class ConfirmButton extends qf.Lambda implements pf.Function2 {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer buttonComposer = (Composer) obj;
                        if ((((Number) obj2).intValue() & 11) == 2 && buttonComposer.s()) {
                            buttonComposer.w();
                        } else {
                            f0_2$b buttonMarker = f0_2.a_5;
                            pf.Function0<ff.Unit> confirmCallback = onConfirm;
                            buttonComposer.e(1157296644);
                            boolean confirmChanged = buttonComposer.H(confirmCallback);
                            // The onConfirm wrapper is rebuilt only when onConfirm changes or no
                            // value is stored yet. Otherwise the button keeps the same click
                            // instance.
                            Object onClick = buttonComposer.g();
                            if (confirmChanged || onClick == Composer.a_2.a) {
                                onClick = new ConfirmButtonAction(confirmCallback);
                                buttonComposer.A(onClick);
                            }
                            buttonComposer.D();
                            d0.k_2.b((pf.Function0) onClick, o0.b_2.b(buttonComposer, 1813177418,
                                    new ConfirmButtonLabel(onConfirmText, dirtyFlags)), buttonComposer);
                        }
                        return ff.Unit.INSTANCE;
                    }

                    public ConfirmButton() {
                        super(2);
                    }
                }
                // The dismiss button is only shown when a dismiss text is given.
                final class DismissButton extends qf.Lambda implements pf.Function2 {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer buttonComposer = (Composer) obj;
                        if ((((Number) obj2).intValue() & 11) == 2 && buttonComposer.s()) {
                            buttonComposer.w();
                        } else {
                            f0_2$b buttonMarker = f0_2.a_5;
                            String dismissText = onDismissText;
                            if (dismissText != null) {
                                // An empty string gets the same treatment as null: nothing is
                                // emitted in this slot.
                                if (!(dismissText.length() == 0)) {
                                    pf.Function0<ff.Unit> dismissCallback = onDismiss;
                                    buttonComposer.e(1157296644);
                                    boolean dismissCallbackChanged = buttonComposer.H(dismissCallback);
                                    Object onClick = buttonComposer.g();
                                    if (dismissCallbackChanged || onClick == Composer.a_2.a) {
                                        onClick = new DismissButtonAction(dismissCallback);
                                        buttonComposer.A(onClick);
                                    }
                                    buttonComposer.D();
                                    d0.k_2.b((pf.Function0) onClick, o0.b_2.b(buttonComposer, 1953054631,
                                            new DismissButtonLabel(onDismissText, dirtyFlags)), buttonComposer);
                                }
                            }
                        }
                        return ff.Unit.INSTANCE;
                    }

                    public DismissButton() {
                        super(2);
                    }
                }
                final class Title extends qf.Lambda implements pf.Function2 {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer titleComposer = (Composer) obj;
                        if ((((Number) obj2).intValue() & 11) == 2 && titleComposer.s()) {
                            titleComposer.w();
                        } else {
                            f0_2$b titleMarker = f0_2.a_5;
                            // (dirtyFlags >> 3) & 14 moves title's group into the first-group
                            // position. For example, title bits 32 become 4.
                            s2_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    titleComposer, (dirtyFlags >> 3) & 14, 0, 131070);
                        }
                        return ff.Unit.INSTANCE;
                    }

                    public Title() {
                        super(2);
                    }
                }
                final class Text extends qf.Lambda implements pf.Function2 {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer textComposer = (Composer) obj;
                        if ((((Number) obj2).intValue() & 11) == 2 && textComposer.s()) {
                            textComposer.w();
                        } else {
                            f0_2$b textMarker = f0_2.a_5;
                            // (dirtyFlags >> 6) & 14 does the same for text. For example, 256
                            // becomes 4.
                            s2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    textComposer, (dirtyFlags >> 6) & 14, 0, 131070);
                        }
                        return ff.Unit.INSTANCE;
                    }

                    public Text() {
                        super(2);
                    }
                }
                // dismissRequest is the cached wrapper from above, not onDismiss itself, so its
                // identity is stable while onDismiss is unchanged.
                d0.g_2.a((pf.Function0) dismissRequest, o0.b_2.b(restartComposer, 1865335117, new ConfirmButton()), null,
                        o0.b_2.b(restartComposer, -2043769777, new DismissButton()),
                        o0.b_2.b(restartComposer, -1850838576, new Title()),
                        o0.b_2.b(restartComposer, -1657907375, new Text()), null, 0L, 0L, null,
                        restartComposer, 224304, 964);
            }
        }
        // The scope value may be null, so the re-invocation block is attached only when it exists.
        b2_2 scope = restartComposer.V();
        if (scope != null) {
            final class RecomposeBlock extends qf.Lambda implements pf.Function2 {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    CountryPickerDialogs.ConfirmDialog(show, title, text, onConfirmText, onDismissText, onDismiss, onConfirm,
                            (Composer) obj, w_2.T0(changed | 1));
                    return ff.Unit.INSTANCE;
                }

                public RecomposeBlock() {
                    super(2);
                }
            }
            scope.d = new RecomposeBlock();
        }
    }

    /**
     * Parameter order differs from ConfirmDialog: title holds group 14, text 112, show 896 and
     * onDismiss 7168.
     */
    public static final void InfoDialog(String title, String text, boolean show, pf.Function0<ff.Unit> onDismiss,
            Composer composer, int changed) {
        int dirty;
        qf.Intrinsics.f(title, "title");
        qf.Intrinsics.f(text, "text");
        qf.Intrinsics.f(onDismiss, "onDismiss");
        ComposerImpl restartComposer = composer.q(-1115105458);
        if ((changed & 14) == 0) {
            dirty = (restartComposer.H(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= restartComposer.H(text) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= restartComposer.c(show) ? 256 : 128;
        }
        final int dirtyFlags = (changed & 7168) == 0 ? dirty | (restartComposer.m(onDismiss) ? 2048 : 1024) : dirty;
        // 5851 = 1+10+80+640+5120 covers four groups. 1170 = 2+16+128+1024 means all four read 2.
        if ((dirtyFlags & 5851) == 1170 && restartComposer.s()) {
            restartComposer.w();
        } else {
            f0_2$b marker = f0_2.a_5;
            // Context is read on every pass that is not bypassed, even when show is false. It is
            // captured by InfoDialogContent.
            final Context context = (Context) restartComposer.z(o0_2.b_4);
            if (show) {
                // As in the other dialogs, the wrapper is rebuilt only when onDismiss changes or
                // nothing is stored yet.
                restartComposer.e(1157296644);
                boolean dismissChanged = restartComposer.H(onDismiss);
                Object dismissRequest = restartComposer.c0();
                if (dismissChanged || dismissRequest == Composer.a_2.a) {
                    final class DismissRequest extends qf.Lambda implements pf.Function0 {
                        @Override
                        public final Object invoke() {
                            onDismiss.invoke();
                            return ff.Unit.INSTANCE;
                        }

                        public DismissRequest() {
                            super(0);
                        }
                    }
                    dismissRequest = new DismissRequest();
                    restartComposer.J0(dismissRequest);
                }
                restartComposer.S(false);
                final class DialogContent extends qf.Lambda implements pf.Function2 {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer contentComposer = (Composer) obj;
                        if ((((Number) obj2).intValue() & 11) == 2 && contentComposer.s()) {
                            contentComposer.w();
                        } else {
                            f0_2$b contentMarker = f0_2.a_5;
                            d0.n.a(y0_2.d(t0.f.a_2.a), null, 0.0f, o0.b_2.b(contentComposer, -1921046759,
                                    new InfoDialogContent(title, dirtyFlags, text, onDismiss, context)),
                                    contentComposer, 1572870, 62);
                        }
                        return ff.Unit.INSTANCE;
                    }

                    public DialogContent() {
                        super(2);
                    }
                }
                h2.b_2.a((pf.Function0) dismissRequest, null, o0.b_2.b(restartComposer, 1563702620, new DialogContent()), restartComposer, 384, 2);
            }
        }
        // The scope value may be null, so the re-invocation block is attached only when it exists.
        b2_2 scope = restartComposer.V();
        if (scope != null) {
            final class RecomposeBlock extends qf.Lambda implements pf.Function2 {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    CountryPickerDialogs.InfoDialog(title, text, show, onDismiss, (Composer) obj, w_2.T0(changed | 1));
                    return ff.Unit.INSTANCE;
                }

                public RecomposeBlock() {
                    super(2);
                }
            }
            scope.d = new RecomposeBlock();
        }
    }
}
