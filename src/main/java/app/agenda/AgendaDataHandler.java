package app.agenda;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.appointments.AppHelpers;
import app.appointments.AppUtils;
import app.booking.Barbershop;
import app.booking.ResultLog;
import app.booking.ServicePackage;
import app.dates.DayKeyFormat;
import app.ui.AgendaBinding;
import app.ui.adapters.ServiceAdapter;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Handles the loaded salon data: shows the error message on failure,
 * otherwise stores the barbershop settings on the activity and either
 * shows an alert or fills the service list and builds the calendar.
 */
public final class AgendaDataHandler extends qf.k_2 implements pf.l_2 {
    public final AgendaMultiplePorSillonV2Activity activity;

    public AgendaDataHandler(AgendaMultiplePorSillonV2Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        qf.j_2.f(milestoneO, "milestoneO");
        Log.d(this.activity.logTag, milestoneO.logText);
        if (milestoneO.result != 1) {
            this.activity.getLoadingDialog().dismiss();
            AgendaMultiplePorSillonV2Activity act = this.activity;
            String message = String.valueOf(milestoneO.source);
            qf.j_2.f(act, "context");
            Toast toast = Toast.makeText(act, message, 1);
            toast.setGravity(17, 0, 0);
            toast.show();
        } else {
            Object data = milestoneO.data;
            Barbershop barbershop = null;
            if (data instanceof Barbershop) {
                barbershop = (Barbershop) data;
            }
            if (barbershop != null) {
                this.activity.barberInfo = barbershop;

                String tz = barbershop.timeZoneId.toString();
                String trimmed = yf.k_2.A1(tz).toString();
                this.activity.placeholder = trimmed;

                AgendaBinding totalBinding = this.activity.binding;
                if (totalBinding == null) { qf.j_2.l("binding"); throw null; }
                TextView totalView = totalBinding.totalLabel;
                StringBuilder sb = new StringBuilder();
                Object[] args = new Object[0];
                Context ctx = App.instance;
                if (ctx == null) { qf.j_2.l("instance"); throw null; }
                String pattern = ctx.getString(com.lantarel.CitasClient.R.string.AGENDA_TOTAL, Arrays.copyOf(args, args.length));
                qf.j_2.e(pattern, "App.instance.getString(stringRes, *formatArgs)");
                String currency = barbershop.currency.symbol;
                totalView.setText(sb.append(pattern).append(' ').append(currency).toString());

                this.activity.maxDaysAhead = barbershop.bookingConfig.settings.maxDaysAhead;
                this.activity.blockedDates = barbershop.getClosedDates();

                AgendaMultiplePorSillonV2Activity act = this.activity;
                ArrayList<ServicePackage> packages = barbershop.bookingConfig.servicePackages;
                act.chairServices = packages;

                AgendaMultiplePorSillonV2Activity act2 = this.activity;
                int numSeats = barbershop.bookingConfig.settings.chairCount;
                act2.chairCount = numSeats;
                AgendaMultiplePorSillonV2Activity.assignStylistsToChairs(act2, act2.services, numSeats);

                if (this.activity.chairCount == 0) {
                    this.activity.getLoadingDialog().dismiss();
                    AgendaMultiplePorSillonV2Activity act3 = this.activity;
                    String msg = act3.getString(com.lantarel.CitasClient.R.string.MABBCA_0001);
                    qf.j_2.e(msg, "getString(R.string.MABBCA_0001)");
                    AppUtils.showAlert(act3, "", msg, "Ok", null, Boolean.FALSE, NoOpIntHandler.INSTANCE);
                } else if (barbershop.openingSchedule.days.isEmpty()) {
                    this.activity.getLoadingDialog().dismiss();
                    androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this.activity);
                    AlertController.b_2 alertBuilder = builder.a;
                    alertBuilder.d = "\ud83d\udea8 La barbería no tiene un horario definido";
                    alertBuilder.f = "Error, por favor contacta por Instagram con @soporte_salon o por correo a equipo@soporte.example gracias \ud83d\ude0a";
                    AgendaMultiplePorSillonV2Activity act4 = this.activity;
                    DialogActionListener listener = new DialogActionListener(act4, 1);
                    builder.c("OK \ud83d\ude41", listener);
                    builder.d();
                } else {
                    if (this.activity.pendingDayKeys.isEmpty()) {
                        AgendaMultiplePorSillonV2Activity act6 = this.activity;
                        ArrayList<String> closedDays = barbershop.getClosedWeekdays();
                        act6.blockedDayKeys = closedDays;
                    } else {
                        if (this.activity.pendingIndex != this.activity.chairSelection.items.size()) {
                            AgendaMultiplePorSillonV2Activity act6 = this.activity;
                            ArrayList<String> openDays = barbershop.getOpenWeekdays();
                            act6.pendingDayKeys.addAll(openDays);
                        }
                        AgendaMultiplePorSillonV2Activity act6 = this.activity;
                        DayKeyFormat abbrev = DayKeyFormat.ABBREVIATED;
                        ArrayList<String> pendingKeys = act6.pendingDayKeys;
                        ArrayList<String> closed = AppHelpers.convertDayKeys(abbrev, pendingKeys);
                        AgendaMultiplePorSillonV2Activity act7 = this.activity;
                        act7.blockedDayKeys.addAll(closed);
                    }
                    this.activity.getLoadingDialog().dismiss();

                    AgendaBinding binding = this.activity.binding;
                    if (binding == null) { qf.j_2.l("binding"); throw null; }
                    AgendaMultiplePorSillonV2Activity act8 = this.activity;
                    ArrayList<ServicePackage> servicePkgs = act8.chairServices;
                    String currency2 = barbershop.currency.symbol;
                    binding.servicesList.setAdapter(new ServiceAdapter(servicePkgs, currency2, act8));

                    AgendaBinding binding2 = this.activity.binding;
                    if (binding2 == null) { qf.j_2.l("binding"); throw null; }
                    binding2.contentLayout.setVisibility(0);

                    this.activity.buildCalendarDays();
                }
            }
        }
        return ff.l_2.a;
    }
}
