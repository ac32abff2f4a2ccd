/*
 * One OnClickListener serves several dialogs. The type field selects a branch, and target and
 * payload are cast to the classes that branch expects, so a mismatched pair throws
 * ClassCastException only when clicked. The which argument is ignored, so the same action runs for
 * whichever button the listener is attached to. The calendar and WhatsApp branches act directly;
 * the others hand the chosen appointment to the owning screen's booking method or request the
 * server date first.
 */
package evraVik;

import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;
import com.lantarel.CitasClient.services.CurrentServerDateApi;
import com.google.firebase.auth.FirebaseAuth;

import app.bonos.AppointmentViewHolder;

import app.appointments.CalendarUtils;
import app.bonos.ShowMilestoneOnUiHandler;
import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.BookingContext;
import app.booking.SocialLinks;



/**
 * Click listener compartido para los diálogos.
 * <p>
 * Type IDs:
 *   0     PeluqueroCitaActivity             -> guardar cita en calendario
 *   1     AppointmentViewHolder             -> abrir chat de WhatsApp
 *   2     AgendaMultiplePorSillonV2Activity -> reservar cita seleccionada
 *   3     AgendaMultipleActivity            -> reservar cita seleccionada
 *   otro  BonosYCitasFragment               -> reservar cita con la fecha del servidor
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 3 select a specific branch. Any other value, negative ones included, falls to
     * the BonosYCitasFragment branch.
     */
    public final int type;
    public final Object target;  // Activity / ViewHolder / Fragment segun type
    public final Object payload; // Parametro adicional: cita, social links, etc.

    public DialogClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        switch (type) {

            // 0: PeluqueroCitaActivity — guardar cita en calendario
            case 0: {
                PeluqueroCitaActivity activity = (PeluqueroCitaActivity) target;
                Appointment cita = (Appointment) payload;
                Barbershop b = activity.peluquero;
                // With no barbershop loaded, the click does nothing and no calendar event is
                // created.
                if (b != null) {
                    CalendarUtils.addToCalendar(
                            activity,
                            "Cita con " + activity.barberName + " \uD83D\uDC88",
                            cita,
                            b.timeZoneId);
                }
                break;
            }

            // 1: AppointmentViewHolder — abrir chat de WhatsApp
            case 1: {
                AppointmentViewHolder holder = (AppointmentViewHolder) target;
                SocialLinks socialLinks = (SocialLinks) payload;
                // These Intrinsics checks throw when the cast values are null.
                Intrinsics.checkNotNullParameter(holder, "$holder");

                final Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");

                // A null whatsapp number throws here, before any intent is built. Otherwise the
                // number is appended unencoded as the phone query parameter.
                String numero = socialLinks.whatsapp;
                Intrinsics.checkNotNull(numero);

                String url = "https://api.whatsapp.com/send?phone=" + numero;
                // The view intent is started from the item view's context. If no installed app can
                // open the URL, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                break;
            }

            // 2: AgendaMultiplePorSillonV2Activity — cita seleccionada confirmada
            case 2: {
                AgendaMultiplePorSillonV2Activity activity = (AgendaMultiplePorSillonV2Activity) target;
                Appointment citaSeleccionada = (Appointment) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(citaSeleccionada, "$citaSeleccionada");

                // The selected appointment goes to validateAndBook with a null second argument.
                activity.validateAndBook(citaSeleccionada, null);
                break;
            }

            // 3: AgendaMultipleActivity — cita seleccionada confirmada
            case 3: {
                AgendaMultipleActivity activity = (AgendaMultipleActivity) target;
                Appointment citaSeleccionada = (Appointment) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(citaSeleccionada, "$citaSeleccionada");

                // The selected appointment goes to checkRestrictionsAndBook with a null second
                // argument.
                activity.checkRestrictionsAndBook(citaSeleccionada, null);
                break;
            }

            // Resto: BonosYCitasFragment — reservar cita confirmada
            default: {
                BonosYCitasFragment fragment = (BonosYCitasFragment) target;
                BookingContext citaCompleta = (BookingContext) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(citaCompleta, "$citaCompleta");

                // Without a signed-in user, or without a uid, the click ends with no loading state
                // and no request.
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    String uid = user.getUid();
                    if (uid != null) {
                        String appointmentId = citaCompleta.agenda.userAppointmentId;
                        String appointmentKey = citaCompleta.agenda.reference;
                        // The agenda's cancellation lead time is passed on to
                        // ShowMilestoneOnUiHandler as index.
                        int index = citaCompleta.properties.timeBeforeCancellation;
                        // Only a fragment that is still added gets the loading state and the
                        // server-date request. A detached fragment ends the click silently.
                        if (fragment.isAdded()) {
                            fragment.setLoading(true);
                            CurrentServerDateApi.Companion api = CurrentServerDateApi.Companion;
                            // The time zone id is converted to a string and used as the request
                            // key. A null timeZoneId throws NullPointerException here.
                            String agendaKey = citaCompleta.settings.timeZoneId.toString();
                            ShowMilestoneOnUiHandler milestone = new ShowMilestoneOnUiHandler(fragment, citaCompleta, index, uid, appointmentKey, appointmentId);
                            // The server-date response is delivered to the milestone handler,
                            // which carries the fragment, booking context, cancellation time, uid,
                            // appointment key and appointment id.
                            api.getCurrentServerDateRetrofit(agendaKey, milestone);
                        }
                    }
                }
                break;
            }
        }
    }
}
