/*
 * Draws the fixed form part of the waiting-list lazy list. It starts with a summary of the
 * requested day, available hours, chosen services and their minutes, all read from the view model.
 * Then come the time range, the all-day checkbox, the join button and, when entries exist, the
 * heading for hours already joined. The five MutableState fields are shared with the activity;
 * pickers and the checkbox get remembered callbacks built around them. Because allDay is read
 * during composition, a change to it recomposes this item and adds or drops the time pickers.
 */
package com.lantarel.CitasClient.activitys.waitinglist;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import theme.AppColors;

import app.appointments.AppUtils;
import app.compose.ComposeCalls;
import app.waitinglist.WaitingListComposables;
import app.waitinglist.WaitingListViewModel;

import app.about.CommonWidgetsKt;

import scheduling.SlotValidator;
public final class WaitingListFormItem extends Lambda implements Function3 {
    public final FormWaitingListActivity activity;
    public final MutableState<Boolean> allDay;
    /**
     * notifyWhenFree and selectedSlot are only handed on to SubmitWaitingListAction here; this
     * class neither reads nor writes them itself.
     */
    public final MutableState<Boolean> notifyWhenFree;
    public final MutableState<String> selectedSlot;
    public final MutableState<String> endTime;
    public final MutableState<String> startTime;
    public final WaitingListViewModel viewModel;

    public WaitingListFormItem(WaitingListViewModel waitingListViewModel, MutableState<Boolean> mutableState, FormWaitingListActivity formWaitingListActivity, MutableState<String> mutableState2, MutableState<String> mutableState3, MutableState<Boolean> mutableState4, MutableState<String> mutableState5) {
        super(3);
        this.viewModel = waitingListViewModel;
        this.allDay = mutableState;
        this.activity = formWaitingListActivity;
        this.startTime = mutableState2;
        this.endTime = mutableState3;
        this.notifyWhenFree = mutableState4;
        this.selectedSlot = mutableState5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer actualComposer, int $changed) {
        // Drawing is skipped only when the masked changed flags equal 16 (no input change) and the
        // composer permits skipping; otherwise the whole item is emitted again.
        if (($changed & 81) != 16 || !actualComposer.getSkipping()) {
            FontWeight titleWeight = FontWeight.Companion.getBold();
            long textColor = ComposeCalls.WHITE;
            Modifier.Companion companion = Modifier.Companion;
            ComposeCalls.text("Lista de espera", companion, textColor, 28, titleWeight, 0, null, actualComposer, 6);
            CommonWidgetsKt.defaultIcon(5, actualComposer, 6);
            StringBuilder dayText = new StringBuilder().append("D\u00eda ");
            String formattedDate;
            String date = this.viewModel.date;
            // When viewModel.date is null, formattedDate stays null and StringBuilder.append
            // writes the text null, giving "Día null". Otherwise the date string is parsed and
            // spelled out with a Spanish (Spain) locale.
            if (date != null) {
                Date parsedDate = AppUtils.parseDate(date, 1);
                Locale locale = Locale.forLanguageTag("es-Es");
                formattedDate = AppUtils.formatFullDate(parsedDate, locale);
            } else {
                formattedDate = null;
            }
            ComposeCalls.text(dayText.append(formattedDate).toString(), companion, textColor, 15, titleWeight, 0, null, actualComposer, 0);
            CommonWidgetsKt.defaultIcon(3, actualComposer, 6);
            String path = this.viewModel.path;
            // A null path reaches joinWith as an empty string, with " y " as the joining text.
            String hoursText = "Horario disponible: \n" + SlotValidator.joinWith(path != null ? path : "", " y ", false);
            FontWeight bodyWeight = FontWeight.Companion.getNormal();
            ComposeCalls.text(hoursText, companion, textColor, 15, bodyWeight, 0, null, actualComposer, 0);
            CommonWidgetsKt.defaultIcon(3, actualComposer, 6);
            StringBuilder servicesText = new StringBuilder().append("Servicios seleccionados:\n");
            String services = this.viewModel.servicesToBook;
            // collapseWhitespace is applied only to a present service string; a null one is
            // appended as the text null.
            ComposeCalls.text(servicesText.append(services != null ? AppUtils.collapseWhitespace(services) : null).toString(), companion, textColor, 15, bodyWeight, 0, null, actualComposer, 0);
            CommonWidgetsKt.defaultIcon(3, actualComposer, 6);
            // queueNumber is shown as the service minutes, so a value of 45 renders "Minutos
            // servicios: 45 min".
            ComposeCalls.text("Minutos servicios: " + this.viewModel.queueNumber + " min", companion, textColor, 15, bodyWeight, 0, null, actualComposer, 0);
            CommonWidgetsKt.defaultIcon(8, actualComposer, 6);
            ComposeCalls.horizontalDivider(companion, 1.0F, textColor, actualComposer, 0);
            CommonWidgetsKt.defaultIcon(15, actualComposer, 6);
            ComposeCalls.text("Horas de inter\u00e9s:", companion, textColor, 18, titleWeight, 0, null, actualComposer, 6);
            // This replaceable group brackets the optional Column, so the elements after it keep
            // their slot positions whether the pickers are present or not.
            actualComposer.startReplaceableGroup(-57915358);
            // The time range pickers are only shown when "all day" is off
            if (!FormWaitingListActivity.readAllDay(this.allDay)) {
                Modifier columnModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                FormWaitingListActivity formWaitingListActivity = this.activity;
                MutableState<String> startTime = this.startTime;
                MutableState<String> endTime = this.endTime;
                // The column fills the width and stacks the Desde picker over the Hasta picker;
                // each picker gets the current text read from its own state.
                ColumnKt.Column(columnModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (columnScope, columnComposer, columnChanged) -> {
                    String str5 = FormWaitingListActivity.readTimeText(startTime);
                    columnComposer.startReplaceableGroup(1157296644);
                    // The callback for startTime is created once and kept in the composition. A
                    // new one is built only when the startTime state object itself changes or
                    // nothing was stored yet, so the picker receives the same callback instance
                    // across recompositions.
                    boolean z = columnComposer.changed(startTime);
                    Object rememberedValue = columnComposer.rememberedValue();
                    if (z || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StringStateSetter(startTime);
                        columnComposer.updateRememberedValue(rememberedValue);
                    }
                    columnComposer.endReplaceableGroup();
                    formWaitingListActivity.TimePickerField("Desde", str5, (Function1) rememberedValue, columnComposer, 6);
                    CommonWidgetsKt.defaultIcon(10, columnComposer, 6);
                    String str6 = FormWaitingListActivity.readSelectedTime(endTime);
                    columnComposer.startReplaceableGroup(1157296644);
                    // The Hasta field repeats the same remember rule for endTime, using its own
                    // callback class.
                    boolean z2 = columnComposer.changed(endTime);
                    Object rememberedValue2 = columnComposer.rememberedValue();
                    if (z2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new StringStateSetterAlt(endTime);
                        columnComposer.updateRememberedValue(rememberedValue2);
                    }
                    columnComposer.endReplaceableGroup();
                    formWaitingListActivity.TimePickerField("Hasta", str6, (Function1) rememberedValue2, columnComposer, 6);
                    return Unit.INSTANCE;
                }, actualComposer, 0, 0);
            }
            actualComposer.endReplaceableGroup();
            Modifier modifier = SizeKt.fillMaxWidth(companion, 1.0F);
            MutableState<Boolean> allDay = this.allDay;
            RowKt.Row(modifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (Function3) (rowScope, rowComposer, rowChanged) -> {
                ComposeCalls.text("Todo el d\u00eda", ((RowScope) rowScope).weight(Modifier.Companion, 1.0F, true), textColor, 18, FontWeight.Companion.getMedium(), 5, null, (Composer) rowComposer, 6);
                // The checkbox shows the current allDay value and gets a callback built around
                // allDay, remembered under the same change-or-empty rule as the pickers.
                boolean z3 = FormWaitingListActivity.readAllDay(allDay);
                Composer composer = (Composer) rowComposer;
                composer.startReplaceableGroup(1157296644);
                boolean z4 = composer.changed(allDay);
                Object rememberedValue3 = composer.rememberedValue();
                if (z4 || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new BooleanStateSetter(allDay);
                    composer.updateRememberedValue(rememberedValue3);
                }
                composer.endReplaceableGroup();
                CommonWidgetsKt.toggleCheckbox(z3, (Function1) rememberedValue3, composer, 0);
                return Unit.INSTANCE;
            }, actualComposer, 0, 0);
            ComposeCalls.text("*Si activas esta opci\u00f3n, la lista de espera te enviar\u00e1 una notificaci\u00f3n tan pronto como una cita est\u00e9 disponible, sin tener en cuenta una hora espec\u00edfica.", companion, textColor, 15, bodyWeight, 0, null, actualComposer, 6);
            CommonWidgetsKt.defaultIcon(30, actualComposer, 6);
            // A new SubmitWaitingListAction is built on each composition with the current view
            // model and all five states; it holds the state objects themselves rather than copies
            // of their values.
            SubmitWaitingListAction action = new SubmitWaitingListAction(this.viewModel, this.allDay, this.startTime, this.endTime, this.notifyWhenFree, this.selectedSlot);
            Modifier modifier2 = ComposeCalls.height(SizeKt.fillMaxWidth(companion, 1.0F), 45);
            // The click runs the action built above, and the button's inner content comes from
            // WaitingListComposables.joinButtonLambda.
            ButtonKt.Button((Function0<Unit>) action, modifier2, false, null, ComposeCalls.buttonColors(AppColors.buttonColor, actualComposer, 0), null, null, null, null, (Function3) WaitingListComposables.joinButtonLambda, actualComposer, 0, 492);
            CommonWidgetsKt.defaultIcon(4, actualComposer, 6);
            ComposeCalls.text("*Solo puedes apuntarte una vez por d\u00eda.", SizeKt.fillMaxWidth(companion, 1.0F), textColor, 15, bodyWeight, 3, null, actualComposer, 6);
            CommonWidgetsKt.defaultIcon(20, actualComposer, 6);
            // Current value of the LiveData, null while it has none
            List list = this.viewModel.waitingList.getValue();
            // The heading for joined hours appears only when the list holds at least one entry; a
            // null value or an empty list leaves it out. The entries themselves are not drawn by
            // this item.
            if (list != null && !list.isEmpty()) {
                CommonWidgetsKt.defaultIcon(20, actualComposer, 6);
                ComposeCalls.text("Horas en las que me he apuntado:", companion, textColor, 18, titleWeight, 0, null, actualComposer, 6);
                CommonWidgetsKt.defaultIcon(8, actualComposer, 6);
            }
        } else {
            // On the skipped path the composer jumps past this item's group and keeps what it drew
            // last time.
            actualComposer.skipToGroupEnd();
        }
    }
}
