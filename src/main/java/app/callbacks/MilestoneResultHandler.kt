package app.callbacks

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.appointments.AppUtils
import app.appointments.LogoRequestListener
import app.appointments.ProgressUtils
import app.booking.AppRequestBuilder
import app.booking.AppRequestManager
import app.booking.HairdressingSalon
import app.booking.ResultLog
import app.firebase.PenaltyCountListener
import com.bumptech.glide.Glide
import app.image.transform.MultiTransformation
import com.lantarel.CitasClient.activitys.BarberShopActivity

class MilestoneResultHandler(
    private val activity: BarberShopActivity
) : (ResultLog) -> Unit {
    /**
     * Applies the result of loading a barber shop to the activity's screen.
     */
    override fun invoke(result: ResultLog) {
        // Codes 3 and 2 are failures and show the source text as a centred toast. Any other code
        // expects data to be a HairdressingSalon, and the cast throws otherwise.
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
            val barbershop = result.data as HairdressingSalon
            activity.barberShop = barbershop

            // A level above 69 hands off to showRestrictedState instead of building the screen. A
            // null or lower level continues below.
            barbershop.properties.level?.takeIf {
                it.toInt() > 69
            }?.let {
                ProgressUtils.showRestrictedState(activity)
            } ?: run {
                activity.binding.headerContainer.visibility = View.VISIBLE
                activity.binding.backButton.visibility = View.VISIBLE

                activity.cachedBarberShop = barbershop

                activity.binding.subtitleText.text = barbershop.name

                // The Instagram username only reveals the body container and fills pendingText.
                barbershop.socialMediaUsernames?.get("instagram")?.let {
                    activity.binding.bodyContainer.visibility = View.VISIBLE
                    activity.pendingText = barbershop.socialMediaUsernames?.get("instagram").toString()
                }

                // Si la barbería no está visible
                if (!barbershop.visible) {
                    // The loading dialog is dismissed here because this branch ends without any
                    // further loading.
                    activity.loadingDialog.dismiss()
                    activity.binding.emptyContainer.visibility = View.GONE
                    BarberShopActivity.clearFastStartPrefs(activity)

                    AlertDialog.Builder(activity)
                        .setTitle("Actualmente la barbería no está disponible 😕")
                        .setMessage("")
                        .setPositiveButton(
                            "Ok",
                            DialogButtonListener(0)
                        )
                        .show()
                } else {
                    activity.binding.emptyContainer.visibility = View.VISIBLE

                    // A null, empty or whitespace-only logo URL leaves the logo views untouched.
                    barbershop.logoUrl?.let { logoUrl ->
                        if (logoUrl.trim().isNotEmpty()) {
                            val logoView = activity.binding.logoImageView as ImageView
                            BarberShopActivity.fadeIn(logoView)
                            BarberShopActivity.fadeIn(activity.binding.separatorLogoView)

                            val context: Context = activity.applicationContext
                            val storage = rd.c_2.a()

                            val logoStorageLocation = logoUrl
                            if (!AppUtils.isBlank(logoStorageLocation)) {
                                val reference =
                                    storage.c(logoStorageLocation)
                                ((Glide.with(context) as AppRequestManager)
                                    .q(reference)
                                    .u(
                                        MultiTransformation(
                                            g5.i_2(),
                                            g5.u_2(5)
                                        ), true
                                    ) as AppRequestBuilder)
                                    .e(z4.l_2.a)
                                    .m(0, 0)
                                    .C(LogoRequestListener(logoView))
                                    .A(logoView)
                            }
                        }
                    }

                    // CARGAR TÍTULO SI TUVIERA LA BARBERÍA SI LA BARBERIA NO ES NULL
                    activity.barberShop?.let { barbershop ->
                        val countHairdressers = barbershop.properties.title.takeIf {
                            it.isNotEmpty()
                        }?.also {
                            activity.binding.footerContainer.visibility = View.VISIBLE
                            activity.binding.titleText.setText(it)
                        }?.run {
                            barbershop.hairdressers.count {
                                it.visible
                            }
                        } ?: run {
                            barbershop.hairdressers.count {
                                it.visible
                            }
                        }
                        // With no visible hairdressers, the list is hidden and the return skips
                        // the penalty lookup entirely.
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
                            activity.binding.listView.visibility = View.GONE
                            return
                        }
                        val uid = activity.uid
                        val barberShopId: String = activity.barberShopId.toString()
                        // The handler receives either the database result through the listener or
                        // the code 6 result below.
                        val penaltyCountHandler = PenaltyCountHandler(activity, barbershop)
                        // The penalty path needs both ids.
                        if (!AppUtils.isBlank(uid) && !AppUtils.isBlank(barberShopId)) {
                            qb.h_2.a().d("penalties")
                                .j(uid)
                                .j("hairdressing-salons")
                                .j(barberShopId)
                                .d("isActive")
                                .c()
                                .b(PenaltyCountListener(uid, penaltyCountHandler))
                        } else {
                            // Missing ids are still reported to the handler as code 6, so it runs
                            // either way.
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
