/*
 * Reacts to the result of loading a barber shop for BarberShopActivity. Result codes 2 and 3 end
 * the loading dialog with a toast, and any other result is taken as a Barbershop and stored on the
 * activity. A minimum version above 69 leads to a forced update; otherwise the header, logo and
 * info message are filled in. A hidden shop, or one with no visible hairdressers, stops with a
 * message. Otherwise the user's active penalties for this shop are fetched and passed to
 * PenaltyCountHandler.
 */
package app.callbacks

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.appointments.isBlank
import app.appointments.LogoRequestListener
import app.appointments.ProgressUtils
import app.booking.Barbershop
import app.booking.ResultLog
import app.firebase.PenaltyCountListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.lantarel.CitasClient.activitys.BarberShopActivity

/**
 * Implementing (ResultLog) -> Unit lets an instance be passed directly as a result callback.
 */
class MilestoneResultHandler(
    private val activity: BarberShopActivity
) : (ResultLog) -> Unit {
    override fun invoke(result: ResultLog) {
        // Codes 2 and 3 are the only ones not read as shop data, and result.source is shown
        // through toString().
        if (result.result == 3
            || result.result == 2
        ) {
            activity.loadingDialog.dismiss()
            val toast = Toast.makeText(
                activity,
                result.source.toString(),
                Toast.LENGTH_LONG
            )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } else {
            // Every other code must carry a Barbershop in data, or the cast throws.
            val barbershop = result.data as Barbershop
            activity.barberShop = barbershop

            // The version gate compares the shop's minimum with 69: a minimum of 70 leads to
            // showForceUpdate, while 69, anything lower or no value runs the setup in the run
            // block.
            barbershop.properties.minAndroidVersionCode?.takeIf {
                it.toInt() > 69
            }?.let {
                ProgressUtils.showForceUpdate(activity)
            } ?: run {
                activity.binding.containerLinearlayout.visibility = View.VISIBLE
                activity.binding.favouriteImageButton.visibility = View.VISIBLE

                // cachedBarberShop is set before the visibility check, so a hidden shop is cached
                // as well.
                activity.cachedBarberShop = barbershop

                activity.binding.nombrePeluqueriaTextView.text = barbershop.name

                barbershop.socialMediaUsernames?.get("instagram")?.let {
                    activity.binding.instagramView.visibility = View.VISIBLE
                    // pendingText receives the Instagram username, and the Instagram view is shown
                    // only when that key exists.
                    activity.pendingText = barbershop.socialMediaUsernames?.get("instagram").toString()
                }

                // Si la barbería no está visible
                if (!barbershop.visible) {
                    // A hidden shop ends loading here, hides the hairdresser picker and clears the
                    // fast-start preferences through the activity's helper.
                    activity.loadingDialog.dismiss()
                    activity.binding.seleccionPeluqueroLinearLayout.visibility = View.GONE
                    BarberShopActivity.clearFastStartPrefs(activity)

                    AlertDialog.Builder(activity)
                        .setTitle("Actualmente la barbería no está disponible 😕")
                        .setMessage("")
                        .setPositiveButton("Ok") { _, _ -> }
                        .show()
                } else {
                    activity.binding.seleccionPeluqueroLinearLayout.visibility = View.VISIBLE

                    // The logo loads only for a URL that is non-empty after trimming and also
                    // passes the isBlank check.
                    barbershop.logoUrl?.let { logoUrl ->
                        if (logoUrl.trim().isNotEmpty()) {
                            val logoView = activity.binding.logoImageView as ImageView
                            BarberShopActivity.fadeIn(logoView)
                            BarberShopActivity.fadeIn(activity.binding.separatorLogoView)

                            val context: Context = activity.applicationContext
                            val storage = FirebaseStorage.getInstance()

                            val logoStorageLocation = logoUrl
                            if (!logoStorageLocation.isBlank()) {
                                val reference =
                                    storage.getReferenceFromUrl(logoStorageLocation)
                                // Glide loads the Firebase Storage reference with the application
                                // context, crops it to fill, rounds its corners by 5 and caches on
                                // disk, and LogoRequestListener receives the outcome of the load.
                                Glide.with(context)
                                    .load(reference)
                                    .transform(
                                        MultiTransformation(
                                            CenterCrop(),
                                            RoundedCorners(5)
                                        )
                                    )
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(0, 0)
                                    .listener(LogoRequestListener(logoView))
                                    .into(logoView)
                            }
                        }
                    }

                    // CARGAR TÍTULO SI TUVIERA LA BARBERÍA SI LA BARBERIA NO ES NULL
                    activity.barberShop?.let { barbershop ->
                        val countHairdressers = barbershop.properties.infoMessage.takeIf {
                            // The info message is shown only when it is non-empty, and both
                            // branches then count visible hairdressers the same way, so the
                            // message never changes the count.
                            it.isNotEmpty()
                        }?.also {
                            activity.binding.informationMessageView.visibility = View.VISIBLE
                            activity.binding.informationMessageTextview.setText(it)
                        }?.run {
                            barbershop.hairdressers.count {
                                it.visible
                            }
                        } ?: run {
                            barbershop.hairdressers.count {
                                it.visible
                            }
                        }
                        // With no visible hairdressers, loading ends, the list is hidden and
                        // invoke returns before any penalty lookup.
                        if (countHairdressers == 0) {
                            activity.loadingDialog.dismiss()
                            Toast.makeText(
                                activity,
                                "Actualmente no hay barberos disponibles 🙁. Llama a la barbería o inténtelo de nuevo más tarde.",
                                Toast.LENGTH_LONG
                            ).run {
                                setGravity(Gravity.CENTER, 0, 0)
                                show()
                            }
                            activity.binding.recyclerViewPeluqueros.visibility = View.GONE
                            return
                        }
                        val uid = activity.userUid
                        val barberShopId: String = activity.barberShopId.toString()
                        val penaltyCountHandler = PenaltyCountHandler(activity, barbershop)
                        // Active penalties are read from penalties/<uid>/hairdressing-salons/<shop
                        // id>, filtered to isActive == true, and one single-value read hands them
                        // to the handler through PenaltyCountListener.
                        if (!uid.isBlank() && !barberShopId.isBlank()) {
                            FirebaseDatabase.getInstance().getReference("penalties")
                                .child(uid)
                                .child("hairdressing-salons")
                                .child(barberShopId)
                                .orderByChild("isActive")
                                .equalTo(true)
                                .addListenerForSingleValueEvent(PenaltyCountListener(uid, penaltyCountHandler as (ResultLog) -> Unit))
                        } else {
                            // When either id fails the isBlank check, the handler still runs with
                            // a locally built ResultLog holding 6 and a diagnostic message, so
                            // setup goes on by one of the two paths.
                            penaltyCountHandler.invoke(
                                ResultLog(
                                    null,
                                    6,
                                    null,
                                    "📄 FirebaseDatabaseUtil fetchNumberOfPenaltyOfUser:someParamEmpty ❌"
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
