package com.lantarel.CitasClient.activitys.waitinglist;

import ab.l0_2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.LiveData;

import d0.a0_2;
import d0.s2_2;

import h0.o2_2;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import l1.r_2;

import n1.z_2$a;

import te.w_2;

import theme.ThemeColors;

import app.appointments.AppUtils;

import v.p0_2;
import v.r0_2;
import v.y0_2;

import waitinglist.ComposableSingletons$FormWaitingListActivityKt;
import app.waitinglist.WaitingListViewModel;

import app.about.CommonWidgetsKt;

import y0.s_2;

import y1.p_2;

/**
 * Lazy list item that draws the waiting-list form for one day. It keeps the same state holders the
 * activity owns, so edits made here are the values that get submitted.
 */
public final class WaitingListFormItem extends Lambda implements Function3 {
    public final FormWaitingListActivity activity;
    public final MutableState<Boolean> allDay;
    public final MutableState<Boolean> notifyWhenFree;
    public final MutableState<String> selectedSlot;
    public final MutableState<String> endTime;
    public final MutableState<String> startTime;
    public final WaitingListViewModel viewModel;

    /**
     * The parameter order differs from the field order. The second argument is allDay, the fourth
     * and fifth are start and end time, and the seventh is selectedSlot. Swapping positions wires
     * the wrong state without any compile error.
     */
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
        // Bridges the untyped Function3 call to the typed overload. The third argument must be a
        // Number carrying the change flags.
        invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer actualComposer, int $changed) {
        // The body may be skipped only when the masked flags equal 16 (arguments reported
        // unchanged) and the composer is skipping. Otherwise it must run in full.
        if (($changed & 81) != 16 || !actualComposer.getSkipping()) {
            long titleSize = g1.c_2.F(28);
            p_2 titleWeight = p_2.r;
            long textColor = s_2.d;
            s2_2.b("Lista de espera", null, textColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, actualComposer, 200070, 0, 131026);
            CommonWidgetsKt.verticalSpacer(5, actualComposer, 6);
            StringBuilder dayText = new StringBuilder().append("D\u00eda ");
            String formattedDate;
            String date = this.viewModel.date;
            if (date != null) {
                Date parsedDate = AppUtils.parseDate(date, 1);
                // A fixed Spanish locale keeps day and month names in Spanish whatever the device
                // language is.
                Locale locale = Locale.forLanguageTag("es-Es");
                formattedDate = AppUtils.formatFullDate(parsedDate, locale);
            } else {
                formattedDate = null;
            }
            s2_2.b(dayText.append(formattedDate).toString(), null, textColor, g1.c_2.F(15), null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, actualComposer, 200064, 0, 131026);
            CommonWidgetsKt.verticalSpacer(3, actualComposer, 6);
            String hoursText = "Horario disponible: \n" + l0_2.H0(this.viewModel.availableHours, " y ", false);
            long bodySize = g1.c_2.F(15);
            p_2 bodyWeight = p_2.c;
            s2_2.b(hoursText, null, textColor, bodySize, null, bodyWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, actualComposer, 200064, 0, 131026);
            CommonWidgetsKt.verticalSpacer(3, actualComposer, 6);
            StringBuilder servicesText = new StringBuilder().append("Servicios seleccionados:\n");
            String services = this.viewModel.services;
            s2_2.b(servicesText.append(services != null ? AppUtils.collapseWhitespace(services) : null).toString(), null, textColor, g1.c_2.F(15), null, bodyWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, actualComposer, 200064, 0, 131026);
            CommonWidgetsKt.verticalSpacer(3, actualComposer, 6);
            s2_2.b("Minutos servicios: " + this.viewModel.serviceMinutes + " min", null, textColor, g1.c_2.F(15), null, bodyWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, actualComposer, 200064, 0, 131026);
            CommonWidgetsKt.verticalSpacer(8, actualComposer, 6);
            a0_2.a(null, textColor, 1, 0.0f, actualComposer, 432, 9);
            CommonWidgetsKt.verticalSpacer(15, actualComposer, 6);
            s2_2.b("Horas de inter\u00e9s:", null, textColor, g1.c_2.F(18), null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, actualComposer, 200070, 0, 131026);
            // This group wraps the optional pickers and is closed right after the if block. That
            // keeps the slots after it in the same position whether the pickers are shown or not.
            actualComposer.startReplaceableGroup(-57915358);
            // The time range pickers are only shown when "all day" is off
            if (!FormWaitingListActivity.readAllDay(this.allDay)) {
                Modifier columnModifier = y0_2.d(Modifier.Companion);
                FormWaitingListActivity formWaitingListActivity = this.activity;
                MutableState<String> startTime = this.startTime;
                MutableState<String> endTime = this.endTime;
                // Groups and the node opened here close in reverse order at the end of this block.
                // Every start needs its matching end, or composition breaks.
                actualComposer.startReplaceableGroup(-483455358);
                MeasurePolicy columnPolicy = v.h_2.a(v.a_2.b, t0.a_2.a_3.f, actualComposer);
                actualComposer.startReplaceableGroup(-1323940314);
                Density density = (Density) actualComposer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection = (LayoutDirection) actualComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = (ViewConfiguration) actualComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                z_2$a nodeFactory = n1.g_2.a_2.b_4;
                o0.a_2 materializer = r_2.a(columnModifier);
                // Nodes can only be emitted through an applier. Without one, this branch ends in
                // throw null, which raises a NullPointerException.
                if (!(actualComposer.getApplier() instanceof Applier)) {
                    w_2.i0();
                    throw null;
                }
                actualComposer.startReusableNode();
                // On first composition a node is created; on later passes the existing node is
                // reused.
                if (actualComposer.getInserting()) {
                    actualComposer.createNode(nodeFactory);
                } else {
                    actualComposer.useNode();
                }
                // Layout policy, density, direction and view configuration are read from
                // composition locals on every pass, so changes to them reach the node.
                actualComposer.disableReusing();
                w_2.H0(actualComposer, columnPolicy, n1.g_2.a_2.e_4);
                w_2.H0(actualComposer, density, n1.g_2.a_2.d_4);
                w_2.H0(actualComposer, layoutDirection, n1.g_2.a_2.f_3);
                w_2.H0(actualComposer, viewConfiguration, n1.g_2.a_2.g);
                actualComposer.enableReusing();
                materializer.invoke(new o2_2<>(actualComposer), actualComposer, 0);
                actualComposer.startReplaceableGroup(2058660585);
                String str5 = FormWaitingListActivity.readTimeText(startTime);
                actualComposer.startReplaceableGroup(1157296644);
                // The setter is cached and rebuilt only when the state object itself changes.
                // TimePickerField then gets the same callback instance across recompositions.
                boolean z = actualComposer.changed(startTime);
                Object rememberedValue = actualComposer.rememberedValue();
                if (z || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new StringStateSetter(startTime);
                    actualComposer.updateRememberedValue(rememberedValue);
                }
                actualComposer.endReplaceableGroup();
                formWaitingListActivity.TimePickerField("Desde", str5, (Function1) rememberedValue, actualComposer, 4102);
                CommonWidgetsKt.verticalSpacer(10, actualComposer, 6);
                String str6 = FormWaitingListActivity.readSelectedTime(endTime);
                actualComposer.startReplaceableGroup(1157296644);
                // Same caching rule as for the start time, keyed on the end-time state.
                boolean z2 = actualComposer.changed(endTime);
                Object rememberedValue2 = actualComposer.rememberedValue();
                if (z2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new StringStateSetterAlt(endTime);
                    actualComposer.updateRememberedValue(rememberedValue2);
                }
                actualComposer.endReplaceableGroup();
                formWaitingListActivity.TimePickerField("Hasta", str6, (Function1) rememberedValue2, actualComposer, 4102);
                actualComposer.endReplaceableGroup();
                actualComposer.endNode();
                actualComposer.endReplaceableGroup();
                actualComposer.endReplaceableGroup();
            }
            actualComposer.endReplaceableGroup();
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = y0_2.d(companion);
            t0.b_2.b_3 verticalAlignment = t0.a_2.a_3.e;
            MutableState<Boolean> allDay = this.allDay;
            // The row is emitted on every pass, whatever allDay holds. Only the pickers above
            // depend on it.
            actualComposer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = p0_2.a(v.a_2.a, verticalAlignment, actualComposer);
            actualComposer.startReplaceableGroup(-1323940314);
            Density rowDensity = (Density) actualComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection rowLayoutDirection = (LayoutDirection) actualComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration rowViewConfiguration = (ViewConfiguration) actualComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            z_2$a rowNodeFactory = n1.g_2.a_2.b_4;
            o0.a_2 rowMaterializer = r_2.a(modifier);
            if (!(actualComposer.getApplier() instanceof Applier)) {
                w_2.i0();
                throw null;
            }
            actualComposer.startReusableNode();
            if (actualComposer.getInserting()) {
                actualComposer.createNode(rowNodeFactory);
            } else {
                actualComposer.useNode();
            }
            actualComposer.disableReusing();
            w_2.H0(actualComposer, rowPolicy, n1.g_2.a_2.e_4);
            w_2.H0(actualComposer, rowDensity, n1.g_2.a_2.d_4);
            w_2.H0(actualComposer, rowLayoutDirection, n1.g_2.a_2.f_3);
            w_2.H0(actualComposer, rowViewConfiguration, n1.g_2.a_2.g);
            actualComposer.enableReusing();
            rowMaterializer.invoke(new o2_2<>(actualComposer), actualComposer, 0);
            actualComposer.startReplaceableGroup(2058660585);
            long labelSize = g1.c_2.F(18);
            p_2 labelWeight = p_2.d;
            s2_2.b("Todo el d\u00eda", r0_2.a(companion), textColor, labelSize, null, labelWeight, null, 0L, null, new e2.h_2(5), 0L, 0, false, 0, 0, null, null, actualComposer, 200070, 0, 130512);
            // The checkbox and the picker condition above read the same allDay state, so toggling
            // the box is what shows or hides the pickers.
            boolean z3 = FormWaitingListActivity.readAllDay(allDay);
            actualComposer.startReplaceableGroup(1157296644);
            // The callback is rebuilt only if a different allDay state object is passed in.
            boolean z4 = actualComposer.changed(allDay);
            Object rememberedValue3 = actualComposer.rememberedValue();
            if (z4 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new BooleanStateSetter(allDay);
                actualComposer.updateRememberedValue(rememberedValue3);
            }
            actualComposer.endReplaceableGroup();
            CommonWidgetsKt.toggleCheckbox(z3, (Function1) rememberedValue3, actualComposer, 0);
            actualComposer.endReplaceableGroup();
            actualComposer.endNode();
            actualComposer.endReplaceableGroup();
            actualComposer.endReplaceableGroup();
            s2_2.b("*Si activas esta opci\u00f3n, la lista de espera te enviar\u00e1 una notificaci\u00f3n tan pronto como una cita est\u00e9 disponible, sin tener en cuenta una hora espec\u00edfica.", null, textColor, g1.c_2.F(15), null, bodyWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, actualComposer, 200070, 0, 131026);
            CommonWidgetsKt.verticalSpacer(30, actualComposer, 6);
            // Built again on each pass. It receives the state holders themselves rather than their
            // current values.
            SubmitWaitingListAction action = new SubmitWaitingListAction(this.viewModel, this.allDay, this.startTime, this.endTime, this.notifyWhenFree, this.selectedSlot);
            Modifier modifier2 = y0_2.e(y0_2.d(companion), 45);
            d0.k_2.a(action, modifier2, false, null, null, null, null, d0.i_2.a(ThemeColors.buttonColor, actualComposer, 6, 14), null, ComposableSingletons$FormWaitingListActivityKt.submitButtonContent, actualComposer, 805306416, 380);
            CommonWidgetsKt.verticalSpacer(4, actualComposer, 6);
            long noteSize = g1.c_2.F(15);
            s2_2.b("*Solo puedes apuntarte una vez por d\u00eda.", y0_2.d(companion), textColor, noteSize, null, bodyWeight, null, 0L, null, new e2.h_2(3), 0L, 0, false, 0, 0, null, null, actualComposer, 200118, 0, 130512);
            CommonWidgetsKt.verticalSpacer(20, actualComposer, 6);
            // Current value of the LiveData, null while it has none
            Object registered = this.viewModel.registeredHours.e;
            // A value equal to the LiveData sentinel is treated as no data.
            List list = (List) (registered != LiveData.k ? registered : null);
            // Null and empty lists both skip the heading. It appears only when at least one entry
            // exists.
            if (list != null && !list.isEmpty()) {
                CommonWidgetsKt.verticalSpacer(20, actualComposer, 6);
                s2_2.b("Horas en las que me he apuntado:", null, textColor, g1.c_2.F(18), null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, actualComposer, 200070, 0, 131026);
                CommonWidgetsKt.verticalSpacer(8, actualComposer, 6);
            }
        } else {
            // When skipping, the content composed on the last pass is kept unchanged.
            actualComposer.skipToGroupEnd();
        }
    }
}
