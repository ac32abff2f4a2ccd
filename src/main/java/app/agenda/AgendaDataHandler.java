/*
 * Final stage of loading the per-chair agenda screen: it receives the salon record requested by
 * ChairLoadHandler, and on failure hides the loader and toasts the source text. On success it
 * copies the barbershop's time zone, currency, booking window, closed dates, services and chair
 * count onto the activity, then stops with an alert when there are no chairs or no opening
 * schedule. Otherwise it merges weekday keys into the pending day keys built from each chair,
 * derives the blocked day keys, fills the service list and finally calls buildCalendarDays.
 */
package app.agenda;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.appointments.AppHelpers;
import app.appointments.AppUtils;
import app.booking.Barbershop;
import app.booking.ResultLog;
import app.booking.ServicePackage;
import app.calendar.ConstantesCalendario;
import databinding.AgendaBinding;
import app.ui.adapters.ServiceAdapter;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import android.view.Gravity;
import android.view.View;

/**
 * Handles the loaded salon data: shows the error message on failure,
 * otherwise stores the barbershop settings on the activity and either
 * shows an alert or fills the service list and builds the calendar.
 */
public final class AgendaDataHandler extends Lambda implements Function1 {
    public final AgendaMultiplePorSillonV2Activity activity;

    public AgendaDataHandler(AgendaMultiplePorSillonV2Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d(this.activity.logTag, milestoneO.logText);
        // Any result other than 1 is treated as failure: the source text is shown as a centred
        // long toast and the rest of the screen stays unfilled.
        if (milestoneO.result != 1) {
            this.activity.getLoadingDialogView().hide();
            AgendaMultiplePorSillonV2Activity act = this.activity;
            String message = String.valueOf(milestoneO.source);
            Intrinsics.checkNotNullParameter(act, "context");
            Toast toast = Toast.makeText(act, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Object data = milestoneO.data;
            Barbershop barbershop = null;
            // A result of 1 whose data is not a Barbershop falls through with nothing done,
            // leaving the loading dialog shown.
            if (data instanceof Barbershop) {
                barbershop = (Barbershop) data;
            }
            if (barbershop != null) {
                this.activity.barberInfo = barbershop;

                // The time zone id is trimmed of surrounding whitespace before being stored in
                // placeholder; a null timeZoneId throws NullPointerException at toString.
                String tz = barbershop.timeZoneId.toString();
                String trimmed = StringsKt.trim(tz).toString();
                this.activity.placeholder = trimmed;

                AgendaBinding totalBinding = this.activity.binding;
                // binding is a lateinit property, so reading it before the activity sets it throws
                // UninitializedPropertyAccessException rather than yielding null.
                if (totalBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                TextView totalView = totalBinding.presupuestoServiciosTextView;
                StringBuilder sb = new StringBuilder();
                Object[] args = new Object[0];
                Context ctx = App.instance;
                if (ctx == null) { Intrinsics.throwUninitializedPropertyAccessException("instance"); throw null; }
                // The label becomes the AGENDA_TOTAL string, one space, then the currency symbol,
                // e.g. pattern Total with symbol $ gives "Total $".
                String pattern = ctx.getString(com.lantarel.CitasClient.R.string.AGENDA_TOTAL, Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(pattern, "App.instance.getString(stringRes, *formatArgs)");
                String currency = barbershop.properties.currencySymbol;
                totalView.setText(sb.append(pattern).append(' ').append(currency).toString());

                this.activity.maxDaysAhead = barbershop.multipleAppointmentBookByChair.properties.daysInAdvance;
                this.activity.blockedDates = barbershop.getClosedDates();

                AgendaMultiplePorSillonV2Activity act = this.activity;
                ArrayList<ServicePackage> packages = barbershop.multipleAppointmentBookByChair.services;
                act.chairServices = packages;

                AgendaMultiplePorSillonV2Activity act2 = this.activity;
                int numSeats = barbershop.multipleAppointmentBookByChair.properties.defaultNumberChairs;
                act2.chairCount = numSeats;
                // services holds the stylist list stored earlier by StylistListHandler, so the
                // summary uses that list together with the chair count just read.
                AgendaMultiplePorSillonV2Activity.showSelectedSummary(act2, act2.services, numSeats);

                // A chair count of zero ends here with an alert; the calendar is never built and
                // NoOpIntHandler ignores whatever the dialog reports.
                if (this.activity.chairCount == 0) {
                    this.activity.getLoadingDialogView().hide();
                    AgendaMultiplePorSillonV2Activity act3 = this.activity;
                    String msg = act3.getString(com.lantarel.CitasClient.R.string.MABBCA_0001);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.MABBCA_0001)");
                    AppUtils.showAlertDialog(act3, "", msg, "Ok", null, Boolean.FALSE, NoOpIntHandler.INSTANCE);
                } else if (barbershop.openingHours.arraySchedule.isEmpty()) {
                    this.activity.getLoadingDialogView().hide();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle("\ud83d\udea8 La barbería no tiene un horario definido");
                    builder.setMessage("Error, por favor contacta por Instagram con @soporte_salon o por correo a equipo@soporte.example gracias \ud83d\ude0a");
                    AgendaMultiplePorSillonV2Activity act4 = this.activity;
                    DialogActionListener listener = new DialogActionListener(act4, 1);
                    builder.setPositiveButton("OK \ud83d\ude41", listener);
                    builder.show();
                } else {
                    // pendingDayKeys is built by chairSelection.build() in ChairLoadHandler; when
                    // it is empty, the salon's closed weekdays replace blockedDayKeys outright.
                    if (this.activity.pendingDayKeys.isEmpty()) {
                        AgendaMultiplePorSillonV2Activity act6 = this.activity;
                        ArrayList<String> closedDays = barbershop.getClosedWeekdays();
                        act6.blockedDayKeys = closedDays;
                    } else {
                        // ChairLoadHandler raises pendingIndex once per chair with a non-empty
                        // personal schedule and adds one item per chair; when these disagree, e.g.
                        // from zero, 3 chairs with 2 schedules give 2 against 3, the salon's open
                        // weekdays are added to the pending keys.
                        if (this.activity.pendingIndex != this.activity.chairSelection.items.size()) {
                            AgendaMultiplePorSillonV2Activity act6 = this.activity;
                            ArrayList<String> openDays = barbershop.getOpenWeekdays();
                            act6.pendingDayKeys.addAll(openDays);
                        }
                        AgendaMultiplePorSillonV2Activity act6 = this.activity;
                        ArrayList<String> pendingKeys = act6.pendingDayKeys;
                        // The result of AppHelpers.findUniqueCommon over the full weekday list and
                        // the pending keys is appended, so entries already in blockedDayKeys are
                        // kept, not replaced.
                        ArrayList<String> closed = AppHelpers.findUniqueCommon(ConstantesCalendario.weekdays, pendingKeys);
                        AgendaMultiplePorSillonV2Activity act7 = this.activity;
                        act7.blockedDayKeys.addAll(closed);
                    }
                    this.activity.getLoadingDialogView().hide();

                    AgendaBinding binding = this.activity.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    AgendaMultiplePorSillonV2Activity act8 = this.activity;
                    ArrayList<ServicePackage> servicePkgs = act8.chairServices;
                    String currency2 = barbershop.properties.currencySymbol;
                    binding.recyclerViewServicios.setAdapter(new ServiceAdapter(servicePkgs, currency2, act8));

                    AgendaBinding binding2 = this.activity.binding;
                    if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    binding2.containerLinearLayout.setVisibility(View.VISIBLE);

                    // Runs last, after blockedDayKeys, blockedDates, maxDaysAhead, chairServices
                    // and the time zone placeholder have all been stored.
                    this.activity.buildCalendarDays();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
