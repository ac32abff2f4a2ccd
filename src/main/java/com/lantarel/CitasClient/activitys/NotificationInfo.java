/*
 * Shows one notification on a full-screen Compose page. onCreate reads the title, body and footer
 * from the intent extras, defaulting each to an empty string. It also reads three optional
 * waiting-list ids into fields, then sets the content to AppTheme wrapping a NotificationContent
 * built from the three strings. showNotification lays out a scrolling column with a header row and
 * back image, then the title and the body. The footer appears only when it is non-empty, and a
 * button to BarberShopActivity appears only when all three ids are present. The back image and the
 * button both finish this activity.
 */
package com.lantarel.CitasClient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import app.about.CommonWidgetsKt;
import app.callbacks.AgendaButtonComposables;
import app.compose.ComposeCalls;

import com.lantarel.CitasClient.R;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import theme.AppColors;
import theme.ThemeKt;

public final class NotificationInfo extends ComponentActivity {
    /**
     * These three fields are set in onCreate and read during composition. Each one is null when
     * its extra is absent.
     */
    public String barberShopId;
    public String hairdresserUid;
    public String waitingListNotificationDay;

    /**
     * changed carries the caller's change flags. The title, body and footer calls each receive
     * their own masked part of it, and it is passed on again when the group restarts.
     */
    public final void showNotification(String title, String body, String footer, Composer composer, int changed) {
        // Opens a restart group that endRestartGroup closes after the whole Box has been emitted,
        // so the two calls must stay paired.
        Composer composerImpl = composer.startRestartGroup(1578247816);
        Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Modifier modifier = Modifier.Companion;
        // The outer Box fills the screen and paints the app background within a rectangle shape.
        Modifier boxModifier = SizeKt.fillMaxSize(ComposeCalls.background(modifier, AppColors.background, RectangleShapeKt.getRectangleShape()), 1.0F);
        long textColor = ComposeCalls.WHITE;
        // Each local Lambda class captures the parameters and locals of this call. Its super
        // argument gives the arity, 0, 2 or 3, matching the Function interface it implements.
        final class FinishActivityAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                NotificationInfo.this.finish();
                return Unit.INSTANCE;
            }

            public FinishActivityAction() {
                super(0);
            }
        }
        final class RowContent extends Lambda implements Function3 {
            @Override
            public final Object invoke(Object scope, Object composerArg, Object changedArg) {
                RowScope rowScope = (RowScope) scope;
                Composer rowComposer = (Composer) composerArg;
                // The title text takes weight 1 with fill, so it uses the row's free width and the
                // 48-sized back image is pushed to the row's end.
                ComposeCalls.text("Notificaci\u00f3n \ud83d\udce8", rowScope.weight(modifier, 1.0F, true), textColor, 28,
                        FontWeight.Companion.getBold(), 5, null, rowComposer, 0);
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_notification_back, rowComposer, 0),
                        "Back button", ComposeCalls.clickable(ComposeCalls.size(modifier, 48), new FinishActivityAction()),
                        null, null, 0.0F, null, rowComposer, 56, 120);
                return Unit.INSTANCE;
            }

            public RowContent() {
                super(3);
            }
        }
        final class OpenBarberShopAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                NotificationInfo info = NotificationInfo.this;
                String shopId = info.barberShopId;
                // checkNotNull throws when an id is null. The button that runs this action is only
                // composed when all three ids are non-null.
                Intrinsics.checkNotNull(shopId);
                String uid = NotificationInfo.this.hairdresserUid;
                Intrinsics.checkNotNull(uid);
                String day = NotificationInfo.this.waitingListNotificationDay;
                Intrinsics.checkNotNull(day);
                Intent intent = new Intent(info, BarberShopActivity.class);
                intent.putExtra("idPeluqueria", shopId);
                intent.putExtra("uidPeluqueroFastStart", uid);
                intent.putExtra("waitingListNotificationDay", day);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The action is set to the current time in milliseconds, so each launch intent
                // carries a different action from earlier ones.
                intent.setAction(String.valueOf(System.currentTimeMillis()));
                info.startActivity(intent);
                // Finishing right after startActivity removes this screen, so Back from the barber
                // shop does not return here.
                info.finish();
                return Unit.INSTANCE;
            }

            public OpenBarberShopAction() {
                super(0);
            }
        }
        final class ColumnContent extends Lambda implements Function3 {
            @Override
            public final Object invoke(Object scope, Object composerArg, Object changedArg) {
                Composer columnComposer = (Composer) composerArg;
                // The header row comes first, followed by a full-width divider drawn in the text
                // color before the texts.
                RowKt.Row(modifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), new RowContent(),
                        columnComposer, 0, 0);
                CommonWidgetsKt.defaultIcon(8, columnComposer, 6);
                ComposeCalls.horizontalDivider(SizeKt.fillMaxWidth(modifier, 1.0F), 1, textColor, columnComposer, 0);
                CommonWidgetsKt.defaultIcon(10, columnComposer, 6);
                // The changed flags hold 3-bit slots per parameter: title in bits 1-3, body in bits
                // 4-6 and footer in bits 7-9. Each text gets its own slot.
                ComposeCalls.text(title, modifier, textColor, 19, FontWeight.Companion.getBold(), 0, null, columnComposer,
                        changed & 0xe);
                CommonWidgetsKt.defaultIcon(10, columnComposer, 6);
                ComposeCalls.text(body, modifier, textColor, 16, FontWeight.Companion.getBold(), 0, null, columnComposer,
                        changed >> 3 & 0xe);
                // Each optional block sits in its own replaceable group, so the composer's slot
                // table stays consistent when the footer or the button appears or disappears
                // between compositions.
                columnComposer.startReplaceableGroup(1214033303);
                // A missing footer extra has already become an empty string in onCreate, so in
                // that case both the footer and the defaultIcon call before it are skipped.
                if (footer.length() > 0) {
                    CommonWidgetsKt.defaultIcon(10, columnComposer, 6);
                    ComposeCalls.text(footer, modifier, textColor, 15, FontWeight.Companion.getLight(), 0, null,
                            columnComposer, changed >> 6 & 0xe);
                }
                columnComposer.endReplaceableGroup();
                columnComposer.startReplaceableGroup(1214033642);
                // The button to the barber shop only appears when all waiting-list extras were received
                if (barberShopId != null && hairdresserUid != null && waitingListNotificationDay != null) {
                    CommonWidgetsKt.defaultIcon(20, columnComposer, 6);
                    OpenBarberShopAction openAction = new OpenBarberShopAction();
                    Modifier buttonModifier = ComposeCalls.height(SizeKt.fillMaxWidth(modifier, 1.0F), 45);
                    // The button is full width and 45 high and uses the app's button color. Its
                    // label comes from the shared AgendaButtonComposables.buttonContent lambda.
                    ButtonKt.Button(openAction, buttonModifier, false, null,
                            ComposeCalls.buttonColors(AppColors.buttonColor, columnComposer, 6), null, null, null, null,
                            (Function3) AgendaButtonComposables.buttonContent, columnComposer, 805306416, 492);
                }
                columnComposer.endReplaceableGroup();
                CommonWidgetsKt.defaultIcon(8, columnComposer, 6);
                return Unit.INSTANCE;
            }

            public ColumnContent() {
                super(3);
            }
        }
        final class BoxContent extends Lambda implements Function3 {
            @Override
            public final Object invoke(Object scope, Object composerArg, Object changedArg) {
                Composer boxComposer = (Composer) composerArg;
                // The column gets padding 8, full width and a remembered vertical scroll state, so
                // a long body scrolls inside the full-screen Box.
                Modifier columnModifier = ScrollKt.verticalScroll(SizeKt.fillMaxWidth(ComposeCalls.padding(modifier, 8), 1.0F),
                        ScrollKt.rememberScrollState(0, boxComposer, 0, 1), true, null, false);
                ColumnKt.Column(columnModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                        new ColumnContent(), boxComposer, 0, 0);
                return Unit.INSTANCE;
            }

            public BoxContent() {
                super(3);
            }
        }
        BoxKt.Box(boxModifier, Alignment.Companion.getTopStart(), false, new BoxContent(), composerImpl, 0, 0);
        // endRestartGroup returns null when nothing in this group can trigger recomposition.
        // Otherwise the scope is given a lambda that runs showNotification again with the same
        // three strings.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            final class RestartAction extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    Composer restartComposer = (Composer) composerArg;
                    NotificationInfo.this.showNotification(title, body, footer, restartComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }

                public RestartAction() {
                    super(2);
                }
            }
            restartScope.updateScope(new RestartAction());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle extras = getIntent().getExtras();
        String footerText = "";
        String titleText;
        // The title becomes empty both when the intent has no extras and when the key is missing.
        // The body follows the same rule, and so does the footer through its default.
        if (extras == null || (titleText = extras.getString("notification_title")) == null) {
            titleText = "";
        }
        String bodyText;
        if (extras == null || (bodyText = extras.getString("notification_body")) == null) {
            bodyText = "";
        }
        if (extras != null) {
            String footerExtra = extras.getString("notification_footer");
            if (footerExtra != null) {
                footerText = footerExtra;
            }
        }
        // Each id stays null when it is absent, and a single null hides the barber shop button.
        barberShopId = extras != null ? extras.getString("barber_shop_id") : null;
        hairdresserUid = extras != null ? extras.getString("huid") : null;
        waitingListNotificationDay = extras != null ? extras.getString("waiting_list_notification_day") : null;
        // These are copied into single-assignment locals because titleText and bodyText are
        // reassigned above, and a Java local class may only capture effectively final locals.
        String title = titleText;
        String body = bodyText;
        String footer = footerText;
        final class ScreenContent extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
                Composer contentComposer = (Composer) composerArg;
                // 0xb keeps bits 0, 1 and 3 of the flags. When they equal 2 and the composer is
                // skipping, the group is skipped instead of building the theme. Otherwise AppTheme
                // wraps NotificationContent built from the three strings.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                } else {
                    ThemeKt.AppTheme(false,
                            (Function2) ComposableLambdaKt.composableLambda(contentComposer, -134348235, true,
                            new NotificationContent(NotificationInfo.this, title, body, footer)), contentComposer, 48, 1);
                }
                return Unit.INSTANCE;
            }

            public ScreenContent() {
                super(2);
            }
        }
        // The root composable lambda is created with a fixed key and tracking enabled, and null is
        // passed as the parent composition.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1492072404, true, new ScreenContent()));
    }
}
