/*
 * Navigation helpers merged with other files of this package into the AppUtils class for Java.
 * There, each extension becomes a static method that takes the activity first. Each helper builds
 * an explicit Intent carrying string ids as extras and starts it.
 */
@file:JvmName("AppUtils")
@file:JvmMultifileClass

package app.appointments

import android.app.Activity
import android.content.Intent
import com.lantarel.CitasClient.activitys.BarberShopActivity
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity

fun Activity.openBarberShop( idPeluqueria: String, uidPeluqueroFastStart: String? ) {
    val bundle = Intent(this, BarberShopActivity::class.java)
        .putExtra("idPeluqueria", idPeluqueria)
    // Left out when null, so the receiver sees no key at all.
    uidPeluqueroFastStart?.let { bundle.putExtra("uidPeluqueroFastStart", it) }
    startActivity(bundle)
}

fun BarberShopActivity.openAppointment( uidPeluquero:String, idPeluqueria:String, idAgenda:String) {
    val bundle = Intent(this, PeluqueroCitaActivity::class.java)
        .putExtra("uidPeluquero", uidPeluquero)
        .putExtra("idPeluqueria", idPeluqueria)
        .putExtra("idAgenda", idAgenda)
    startActivity(bundle)
}
