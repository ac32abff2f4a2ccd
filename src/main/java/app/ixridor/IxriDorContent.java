/*
 * Builds the body of the alert screen as a Compose content lambda. invoke places a Column with a
 * white rectangle background and 10 of padding on every side, centred both ways, and hands its
 * children to AlertColumn. AlertColumn draws three texts with defaultIcon calls between them, then
 * three full-width buttons. Each button's click handler is remembered per activity, and its label
 * comes from the shared lambdas in AlertButtonLambdas. The activity given to the constructor is
 * the only state, and every click handler reads it.
 */
package app.ixridor;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;

import app.about.CommonWidgetsKt;
import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import theme.AppColors;

public final class IxriDorContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {

    /**
     * Activity the click handlers act on; it is also the key that decides when the remembered
     * handlers are rebuilt.
     */
    public final IxriDorAlertActivity activity;

    public IxriDorContent(IxriDorAlertActivity ixriDorAlertActivity, int areaELevel) {
        super(2);
        this.activity = ixriDorAlertActivity;
    }

    @Override
    public final Unit invoke(Composer composer, Integer arg1) {
        // 0xb keeps bits 0, 1 and 3 of arg1, and the body is skipped only when those bits equal
        // exactly 2 and the composer reports skipping. For example, arg1 = 3 masks to 3, so the
        // whole column is composed again.
        if ((arg1.intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = Modifier.Companion;
            // The background modifier is built first and the padding is chained onto its result,
            // with the same value of 10 on all four sides.
            Modifier background = ComposeCalls.background(modifier, ComposeCalls.WHITE, RectangleShapeKt.getRectangleShape());
            float padding = 10;
            Modifier padded = ComposeCalls.padding(background, padding, padding, padding, padding);
            IxriDorAlertActivity activity = this.activity;
            // Arrangement center groups the children in the middle vertically, and
            // CenterHorizontally centres each one across the width.
            ColumnKt.Column(padded, Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterHorizontally(),
                    new AlertColumn(activity), composer, 0, 0);
        }

        return Unit.INSTANCE;
    }

    /**
     * The column's children: the three texts, then the Instagram, WhatsApp and back buttons.
     */
    static final class AlertColumn extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
        /**
         * Activity captured from IxriDorContent; the composer's change check and each of the three
         * click handlers use it.
         */
        final IxriDorAlertActivity activity;

        AlertColumn(IxriDorAlertActivity activity) {
            super(3);
            this.activity = activity;
        }

        @Override
        public final Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
            // Copied to a local so the three remember blocks below all check and capture the same
            // reference.
            IxriDorAlertActivity activity = this.activity;
            Modifier modifier = Modifier.Companion;
            String title = StringResources_androidKt.stringResource(com.lantarel.CitasClient.R.string.solo_reservas_una_barberia, composer, 0);
            FontWeight boldWeight = FontWeight.Companion.getBold();
            // Title text, bold and set at 19 against 18 for the two texts after it.
            ComposeCalls.text(title, modifier, ComposeCalls.UNSPECIFIED, 19, boldWeight, 3, null, composer, 0);
            String message = StringResources_androidKt.stringResource(com.lantarel.CitasClient.R.string.si_te_has_equivocado_de_barberia, composer, 0);
            FontWeight messageWeight = FontWeight.Companion.getNormal();
            ComposeCalls.text(message, modifier, ComposeCalls.UNSPECIFIED, 18, messageWeight, 3, null, composer, 0);
            // defaultIcon is called between blocks: 18 here, 20 before the first button and 10
            // between buttons, each with 6 as its last argument.
            CommonWidgetsKt.defaultIcon(18, composer, 6);
            String multipleShops = StringResources_androidKt.stringResource(com.lantarel.CitasClient.R.string.reservar_en_varias_barberias, composer, 0);
            // Unlike the two texts above, this one is drawn in AppColors.accent.
            ComposeCalls.text(multipleShops, modifier, AppColors.accent, 18, boldWeight, 3, null, composer, 0);
            CommonWidgetsKt.defaultIcon(20, composer, 6);
            // Click handlers are remembered and recreated only when the activity changes
            composer.startReplaceableGroup(1157296644);
            boolean instagramChanged = composer.changed(activity);
            Object instagramClick = composer.rememberedValue();
            // The handler is rebuilt when the composer reports that the activity changed, or when
            // nothing is stored yet, because on the first pass rememberedValue returns
            // Composer.Companion.getEmpty(). Otherwise the stored object is reused, so the Button
            // gets the same click lambda from one recomposition to the next.
            if (instagramChanged || instagramClick == Composer.Companion.getEmpty()) {
                instagramClick = new InstagramClickHandler(activity);
                // Storing the new handler is what lets the next recomposition reuse it. Without
                // this call, a fresh handler would be created on every pass.
                composer.updateRememberedValue(instagramClick);
            }
            // The group opened above must be closed here before the Button is emitted. All three
            // handler groups follow this start, check, remember and end order.
            composer.endReplaceableGroup();
            Function0<Unit> onInstagramClick = (Function0<Unit>) instagramClick;
            Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            // All three buttons share full width, height 45, the default content padding and
            // AppColors.primary; only the click handler and label lambda differ.
            float buttonHeight = 45;
            Modifier buttonModifier = ComposeCalls.height(fillWidth, buttonHeight);
            long buttonColor = AppColors.primary;
            // The cast lets the stored ComposableLambda serve as the Button's row content. Colors
            // come from ComposeCalls.buttonColors with AppColors.primary.
            ButtonKt.Button(onInstagramClick, buttonModifier, false, null,
                    ComposeCalls.buttonColors(buttonColor, composer, 0), null, null, null, null,
                    (Function3) AlertButtonLambdas.instagramButtonLambda, composer, 0, 492);
            CommonWidgetsKt.defaultIcon(10, composer, 6);
            composer.startReplaceableGroup(1157296644);
            boolean whatsAppChanged = composer.changed(activity);
            Object whatsAppClick = composer.rememberedValue();
            // Same remember pattern as the Instagram handler, with the same activity as the key.
            if (whatsAppChanged || whatsAppClick == Composer.Companion.getEmpty()) {
                whatsAppClick = new WhatsAppClickHandler(activity);
                composer.updateRememberedValue(whatsAppClick);
            }
            composer.endReplaceableGroup();
            // The width and height modifier is rebuilt inline rather than reusing buttonModifier,
            // and it gives the same full-width, 45-high result.
            ButtonKt.Button((Function0<Unit>) whatsAppClick, ComposeCalls.height(SizeKt.fillMaxWidth(modifier, 1.0F), buttonHeight), false, null,
                    ComposeCalls.buttonColors(buttonColor, composer, 0), null, null, null, null,
                    (Function3) AlertButtonLambdas.whatsAppButtonLambda, composer, 0, 492);
            CommonWidgetsKt.defaultIcon(10, composer, 6);
            composer.startReplaceableGroup(1157296644);
            boolean closeChanged = composer.changed(activity);
            Object closeClick = composer.rememberedValue();
            // Same pattern again; this handler finishes the activity when clicked.
            if (closeChanged || closeClick == Composer.Companion.getEmpty()) {
                closeClick = new CloseClickHandler(activity);
                composer.updateRememberedValue(closeClick);
            }
            composer.endReplaceableGroup();
            ButtonKt.Button((Function0<Unit>) closeClick, ComposeCalls.height(SizeKt.fillMaxWidth(modifier, 1.0F), buttonHeight), false, null,
                    ComposeCalls.buttonColors(buttonColor, composer, 0), null, null, null, null,
                    (Function3) AlertButtonLambdas.backButtonLambda, composer, 0, 492);
            return Unit.INSTANCE;
        }
    }
}
