/*
 * Composable content, invoked with a Composer and change flags, that draws a full-width white
 * padded column. The column holds the content string in bold, a defaultIcon(8) call, the title, a
 * defaultIcon(20) call, a divider, and an end-aligned row of three text buttons. The nested
 * TextColumn builds the column and hands the row to ButtonRow. Both read the strings, callback and
 * context through copied locals. The parent flags are split so that each text call gets the change
 * bits of its own string.
 */
package app.about;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.text.font.FontWeight;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import theme.AppColors;

public final class ContactInfoContent extends Lambda implements Function2 {
    public final String content;
    /**
     * Change flags from the caller. Bits selected by mask 14 belong to content, and the same bits
     * after a shift by 3 belong to title.
     */
    public final int parentChanged;
    public final Context context;
    /**
     * Runs when the first button is clicked, through a remembered ClickCallbackThree.
     */
    public final Function0<Unit> callback;
    public final String title;

    public ContactInfoContent(String content, int parentChanged, String title, Function0<Unit> callback, Context context) {
        super(2);
        this.content = content;
        this.parentChanged = parentChanged;
        this.title = title;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // (flags & 11) must be exactly 2, as in the list content: 2 passes and 3 does not. Only
        // then is composer.getSkipping() consulted.
        if (((((Number) obj2).intValue() & 11) ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {

            Modifier modifier = Modifier.Companion;
            // The white rectangle background is combined with a full-width fraction of 1.0.
            Modifier addressPadding = SizeKt.fillMaxWidth(ComposeCalls.background(modifier, ComposeCalls.WHITE, RectangleShapeKt.getRectangleShape()), 1.0F);

            float horizontalPadding = 10;

            // horizontalPadding fills the first and third arguments, and 8 and 0 fill the other
            // two.
            Modifier paddedAddress = ComposeCalls.padding(addressPadding, horizontalPadding, 8, horizontalPadding, 0);


            // The fields are copied into locals so the local classes below can capture them.
            String content = this.content;
            int changed = this.parentChanged;
            String title = this.title;
            Function0<Unit> callback = this.callback;
            Context context = this.context;


            final class ButtonRow extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
                ButtonRow() {
                    super(3);
                }

                @Override
                public Unit invoke(RowScope rowScope, Composer rowComposer, Integer rowChanged) {
                    // The callback wrapper is rebuilt only when the callback changes or nothing is
                    // stored yet. The other two actions are created anew on every pass.
                    rowComposer.startReplaceableGroup(1157296644);
                    // changed compares callback with the value recorded at this slot on the
                    // previous pass and records the new one.
                    boolean onClick = rowComposer.changed(callback);
                    Object onClickFill = rowComposer.rememberedValue();

                    // getEmpty is the marker for a slot with nothing stored yet, as on the first
                    // composition.
                    if (onClick || onClickFill == Composer.Companion.getEmpty()) {
                        onClickFill = new ClickCallbackThree(callback);
                        rowComposer.updateRememberedValue(onClickFill);
                    }
                    rowComposer.endReplaceableGroup();
                    // Reusing the stored wrapper keeps the onClick argument the same object across
                    // passes while callback stays the same.
                    Function0<Unit> callbackClick = (Function0<Unit>) onClickFill;

                    ButtonKt.TextButton(callbackClick, null, false, null, null, null, null, null, null, (Function3) AboutComposables.callbackButtonText, rowComposer, 0, 510);

                    ButtonKt.TextButton(new OpenWebsiteAction(context), null, false, null, null, null, null, null, null, (Function3) AboutComposables.websiteButtonText, rowComposer, 0, 510);

                    ButtonKt.TextButton(new OpenWhatsAppAction(context), null, false, null, null, null, null, null, null, (Function3) AboutComposables.whatsAppButtonText, rowComposer, 0, 510);
                    return Unit.INSTANCE;
                }
            }

            final class TextColumn extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
                TextColumn() {
                    super(3);
                }

                @Override
                public Unit invoke(ColumnScope columnScope, Composer columnComposer, Integer columnChanged) {
                    // changed & 14 forwards the content's own flag bits. For example, changed = 18
                    // (binary 10010) gives 18 & 14 = 2.
                    ComposeCalls.text(content, Modifier.Companion, AppColors.textColor, 17, FontWeight.Companion.getBold(), 5, null, columnComposer, changed & 14);

                    CommonWidgetsKt.defaultIcon(8, columnComposer, 6);

                    // The title's bits sit three places higher. For changed = 18, 18 >> 3 = 2 and
                    // 2 & 14 = 2.
                    ComposeCalls.text(title, Modifier.Companion, AppColors.textColor, 15, FontWeight.Companion.getNormal(), 5, null, columnComposer, changed >> 3 & 14);

                    CommonWidgetsKt.defaultIcon(20, columnComposer, 6);

                    // The divider uses the outer plain modifier rather than columnScope, so it is
                    // not aligned and spans the full width.
                    ComposeCalls.horizontalDivider(SizeKt.fillMaxWidth(modifier, 1.0F), 1.0F, ComposeCalls.UNSPECIFIED, columnComposer, 6);

                    // The buttons sit at the end of the column.
                    Modifier row = columnScope.align(Modifier.Companion, Alignment.Companion.getEnd());
                    // The row receives the end-aligned modifier and draws ButtonRow as its
                    // content.
                    RowKt.Row(row, null, null, new ButtonRow(), columnComposer, 0, 6);
                    return Unit.INSTANCE;
                }
            }
            // The column is emitted with the white, full-width, padded modifier and TextColumn as
            // its body.
            ColumnKt.Column(paddedAddress, null, null, new TextColumn(), composer, 0, 6);
        }
        return Unit.INSTANCE;
    }
}
