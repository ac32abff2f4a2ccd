/*
 * Runnable that carries three untyped slots and an integer kind, and runs one of four branches
 * according to kind. Kind 0 takes a result, the activity and a Barbershop, and applies the server
 * date to the agenda screen. It stores the date and fills the total label. It then either stops
 * with an alert when the salon has no slots, or sets up weekday labels, the service list and the
 * footer. Kind 1, kind 2 and every other value act on the slot objects as noted at each branch.
 */
package agenda;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.ServiceAdapter;
import app.booking.Barbershop;
import app.booking.ResultLog;
import constants.CalendarConstants;
import app.ui.LayoutViews;
import app.appointments.AppHelpers;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import qc.g0_2;
import qc.h0_2;
import qc.i0_2;

import sc.a0_2;
import sc.e1_2;

public final class DeferredTask implements Runnable {

    /**
     * Values 0, 1 and 2 each pick their own branch; any other value runs the default branch.
     */
    public final int kind;

    /**
     * Each branch casts the slots to its own types, so slots that do not match the kind fail with
     * ClassCastException when run.
     */
    public final Object first;
    public final Object second;
    public final Object third;


    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind){
            case 0: {
                ResultLog resultLog = (ResultLog) this.first;
                AgendaMultipleActivity agendaMultipleActivity = (AgendaMultipleActivity) this.second;
                Barbershop detail = (Barbershop) this.third;
                Intrinsics.checkNotNullParameter(resultLog, "$milestoneCurrentDate");
                Intrinsics.checkNotNullParameter(agendaMultipleActivity, "this$0");
                Object data = resultLog.data;
                // A payload that is not a Date, null included, only shows a centred long toast; 17
                // and 1 are Gravity.CENTER and Toast.LENGTH_LONG.
                Date date = (Date) (data instanceof Date ? data : null);
                if (date == null) {
                    Toast toast = Toast.makeText(agendaMultipleActivity, "Error, por favor contacta por Instagram con @salonbooking o por correo a equipo@salonbooking.example gracias \ud83d\ude0a", 1);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                } else {
                    agendaMultipleActivity.currentServerDate = date;
                    LayoutViews layoutViews = agendaMultipleActivity.viewBinding;
                    if (layoutViews == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = layoutViews.countText;
                    // The label is the AGENDA_TOTAL text, a space and the salon's currency symbol.
                    // With text Total and symbol $, it reads Total $.
                    StringBuilder sb = new StringBuilder();
                    Object[] formatArgs = new Object[0];
                    Context app = App.instance;
                    if (app == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    String string = app.getString(R.string.AGENDA_TOTAL, Arrays.copyOf(formatArgs, formatArgs.length));
                    Intrinsics.checkNotNullExpressionValue(string, "App.instance.getString(stringRes, *formatArgs)");
                    sb.append(string);
                    sb.append(' ');
                    sb.append(detail.properties.currencySymbol);
                    textView.setText(sb.toString());
                    // Closed dates are stored before the slot check, so they are kept even when
                    // the branch stops at the alert.
                    agendaMultipleActivity.unusedDates = detail.getClosedDates();
                    // With no opening slots, the branch hides the loading dialog, shows the alert
                    // and returns before the adapter and footer are touched.
                    if (detail.openingHours.slots.isEmpty()) {
                        agendaMultipleActivity.getLoadingDialogView().hide();
                        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(agendaMultipleActivity);
                        AlertController.b_2 params = builder.a;
                        params.d = "\ud83d\udea8 La barber\u00eda no tiene un horario definido";
                        params.f = "Error, por favor contacta por Instagram con @salonbooking o por correo a equipo@salonbooking.example gracias \ud83d\ude0a";
                        builder.c("OK \ud83d\ude41", new AgendaDialogListener(agendaMultipleActivity, 1));
                        builder.d();
                        return;
                    }
                    // Empty cart labels mean the weekday labels are replaced by the salon's closed
                    // weekdays. Otherwise, when serviceCount differs from the cart size (say 2
                    // against 3), the salon's open weekdays are first added to the cart labels.
                    // The findUniqueCommon result over the calendar weekdays and those labels is
                    // then appended.
                    if (agendaMultipleActivity.unusedDateLabels.isEmpty()) {
                        agendaMultipleActivity.unusedTimeLabels = detail.getClosedWeekdays();
                    } else {
                        int i = agendaMultipleActivity.serviceCount;
                        int size = agendaMultipleActivity.serviceCart.items.size();
                        if (i != size) {
                            agendaMultipleActivity.unusedDateLabels.addAll(detail.getOpenWeekdays());
                        }

                        ArrayList unusedTimes = AppHelpers.findUniqueCommon(CalendarConstants.weekdays, agendaMultipleActivity.unusedDateLabels);
                        agendaMultipleActivity.unusedTimeLabels.addAll(unusedTimes);
                    }
                    agendaMultipleActivity.getLoadingDialogView().hide();
                    LayoutViews layoutViews2 = agendaMultipleActivity.viewBinding;
                    if (layoutViews2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = (RecyclerView) layoutViews2.footerView;
                    recyclerView.setAdapter(new ServiceAdapter(agendaMultipleActivity.serviceItems, detail.properties.currencySymbol, agendaMultipleActivity));
                    LayoutViews layoutViews3 = agendaMultipleActivity.viewBinding;
                    if (layoutViews3 != null) {
                        // 0 is View.VISIBLE. The footer is shown only after the adapter is set,
                        // and refreshSalon runs last.
                        layoutViews3.footerContainer.setVisibility(0);
                        agendaMultipleActivity.refreshSalon();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            case 1: {
                qc.d_2 eventListenerWrapper = (qc.d_2) this.first;
                Object obj = this.second;
                com.google.firebase.firestore.c_2 firebaseFirestoreException = (com.google.firebase.firestore.c_2) this.third;
                // Kind 1: unless flag c of the first slot is true, the second and third slots are
                // passed to its b.a. With the flag set, the run does nothing.
                if (!eventListenerWrapper.c) {
                    eventListenerWrapper.b.a(obj, firebaseFirestoreException);
                    return;
                }
                return;
            }
            case 2: {
                qc.q_2 remoteStore = (qc.q_2) this.first;
                List list = (List) this.second;
                TaskCompletionSource<Void> taskCompletionSource = (TaskCompletionSource) this.third;
                g0_2 writeTransaction = remoteStore.g;
                writeTransaction.g("writeMutations");
                sc.k_2 localStore = writeTransaction.a;
                qa.k_2 timestamp = new qa.k_2(new Date());
                HashSet keys = new HashSet<>();
                // Keys are collected in a set, so mutations that share a key add it once.
                for (uc.f mutation : (List<uc.f>) list) {
                    keys.add(mutation.a);
                }
                sc.h_2 writeResult = (sc.h_2) localStore.a.S("Locally write mutations", new qc.o_2(localStore, keys, list, timestamp, 1));
                int i2 = writeResult.a;
                // The map for the current key m is created on first use and stored back. The
                // completion source is then filed under the integer returned by the local write.
                Map map = (Map) writeTransaction.j.get(writeTransaction.m);
                if (map == null) {
                    map = new HashMap<>();
                    writeTransaction.j.put(writeTransaction.m, map);
                }
                map.put(Integer.valueOf(i2), taskCompletionSource);
                writeTransaction.h(writeResult.b, null);
                writeTransaction.b.b();
                return;
            }
            default: {
                sc.k_2 listenState = (sc.k_2) this.first;
                sc.k_2.a_2 listenTarget = (sc.k_2.a_2) this.second;
                h0_2 target = (h0_2) this.third;
                i0_2 idGenerator = listenState.l;
                // The generator value is read, advanced by 2, and the old value becomes the target
                // id. Starting at 4, this target gets 4 and the next gets 6, so these ids keep the
                // parity of the starting value.
                int i3 = idGenerator.a;
                idGenerator.a = i3 + 2;
                listenTarget.b = i3;
                // The id is set on listenTarget before the new e1_2 is built with that same id,
                // and that object is then handed to listenState.i.a.
                e1_2 targetData = listenTarget.a = new e1_2(target, i3, listenState.a.C().g(), a0_2.LISTEN);
                listenState.i.a(targetData);
                return;
            }
        }

    }

    /**
     * Slots come first and the kind last, in the order first, second, third, kind.
     */
    public DeferredTask(Object obj, Object obj2, Object obj3, int i){
        this.kind=i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
