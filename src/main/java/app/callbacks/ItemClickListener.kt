/*
 * Handles a tap on a row in one of two lists, and kind chooses the branch: kind 0 treats the row
 * as a hairdresser shown in BarberShopActivity, and any other kind as a service in a
 * ServiceListAdapter. Both branches first replay a short fade-in on the tapped row. A hairdresser
 * tap opens the appointment flow with ids from that hairdresser's BarbershopSlot, behind a confirm
 * dialog when an alert message is attached. A service tap offers contact buttons when only the
 * barber can book it, and otherwise hands the service to the adapter's listener.
 */
package app.callbacks

import agenda2.ServiceHolder
import agenda2.ServiceListAdapter
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.appointments.openAppointment
import app.appointments.showAlertDialog
import app.booking.BarbershopSlot
import app.booking.PositionHairdresserTuple
import app.booking.Service
import com.lantarel.CitasClient.App
import com.lantarel.CitasClient.R
import com.lantarel.CitasClient.activitys.BarberShopActivity
import com.lantarel.CitasClient.activitys.ConfirmAppointmentCallback
import links.LinkLauncher

/**
 * holder, payload and target are untyped, and onClick casts them by kind, so a row whose objects
 * don't match its kind throws ClassCastException on the first tap.
 */
class ItemClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val payload: Any?,
    private val target: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            KIND_HAIRDRESSER -> {
                val sh = holder as BarberShopActivity.HairdresserViewHolder
                val pht = payload as PositionHairdresserTuple
                val activity = target as BarberShopActivity

                val view = sh.itemView
                // Dropping alpha to 0.2 and animating it back to 1 over 500 ms, after a 150 ms
                // delay, gives visible feedback for the tap.
                view.alpha = 0.2f
                val animation = view.animate()
                    .setDuration(500)
                    .alpha(1f)
                animation.startDelay = 150
                animation.start()

                // If agendas has no entry for this barber shop, the null cast to BarbershopSlot
                // throws.
                val barbershopSlot: BarbershopSlot =
                    pht.hairdresser.agendas.get(activity.barberShopId) as BarbershopSlot
                // All three ids come from the slot for the activity's current shop and feed both
                // the direct open and the confirm callback.
                val uid = barbershopSlot.barberUid
                val barbershopId = barbershopSlot.barbershopId
                val idAgenda = barbershopSlot.agendaId
                // With an alert message, the user sees it first, and ConfirmAppointmentCallback,
                // which holds the same tuple, activity and ids, carries the booking on from the
                // dialog.
                pht.alertMessage?.let { alertMessage ->
                    activity.showAlertDialog(
                        alertMessage.title,
                        alertMessage.message,
                        "Ok", null,
                        false,
                        ConfirmAppointmentCallback(
                            pht,
                            activity,
                            uid,
                            barbershopId,
                            idAgenda
                        )
                    )
                } ?: run {
                    activity.openAppointment(
                        uid,
                        barbershopId,
                        idAgenda
                    )
                }
            }

            else -> {
                // Every kind other than KIND_HAIRDRESSER lands here, so the row must be a
                // ServiceHolder with a Service payload.
                val sh = holder as ServiceHolder
                val service = payload as Service
                val adapter = target as ServiceListAdapter

                val view = sh.itemView
                view.alpha = 0.2f
                val animation = view.animate()
                    .setDuration(500)
                    .alpha(1f)
                animation.startDelay = 150
                animation.start()

                // A non-null reservationsOnlyBy blocks in-app booking: the dialog offers a back
                // button plus one contact button for each channel the barber has set.
                service.reservationsOnlyBy?.let { reservationsOnlyBy ->
                    val dialogBuilder = AlertDialog
                        .Builder(sh.itemView.context)
                        .setTitle("🤖 Servicio gestionado por el barbero")
                        .setMessage("Para reservar este servicio tendrás que contactar con el barbero.")
                        .setNeutralButton(App.instance.getString(R.string.atras)) { _, _ -> }
                    reservationsOnlyBy.instagram?.let { instagram ->
                        dialogBuilder.setNegativeButton("Instagram") { _, _ ->
                            LinkLauncher.open(sh.itemView.context, instagram)
                        }
                    }
                    // The WhatsApp value goes unencoded into the phone query parameter of the
                    // api.whatsapp.com send link, which is opened with ACTION_VIEW.
                    reservationsOnlyBy.whatsapp?.let { whatsapp ->
                        dialogBuilder.setPositiveButton("WhatsApp") { _, _ ->
                            sh.itemView.context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$whatsapp"))
                            )
                        }
                    }
                    dialogBuilder.show()
                } ?: run {
                    // Without that restriction, the click goes to the adapter's listener along
                    // with the section colour.
                    adapter.listener.onServiceSelected(sh, service, adapter.colorHex)
                }
            }
        }
    }

    companion object {
        /**
         * Only 0 is named, and onClick sends every other value to the service branch.
         */
        const val KIND_HAIRDRESSER = 0
    }
}
