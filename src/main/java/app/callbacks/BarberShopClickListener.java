/*
 * Handles taps on the barbershop screen, with one listener class serving four buttons chosen by
 * the action code given at construction. Every branch first plays the same fade-in on the tapped
 * view. It then reads state kept on the owning activity: the cached shop for calling, the user id
 * and shop id for toggling a favourite in the Firebase Realtime Database, the binding's button tag
 * for choosing an agenda screen, or the activity's result launcher for phone verification.
 * Favourite writes report back through handler objects built on the activity. When an id is blank,
 * those handlers get an error LogEntry directly instead.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.appointments.AppUtils;
import app.booking.Barbershop;
import app.booking.LogEntry;
import app.firebase.TaskCompletionHandler;
import app.firebase.TaskResultListener;
import com.lantarel.CitasClient.databinding.ActivityBarberShopBinding;

import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import com.lantarel.CitasClient.activitys.permisos.PermissionInformationActivity;
import com.lantarel.CitasClient.activitys.phone_verification.PhoneVerificationActivity;

import androidx.core.content.ContextCompat;
import com.google.firebase.database.FirebaseDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class BarberShopClickListener implements View.OnClickListener {
    public final BarberShopActivity activity;
    /**
     * Selects the branch in onClick: 0 calls the shop, 1 toggles the favourite, 2 opens an agenda
     * screen, and any other value starts phone verification.
     */
    public final int action;

    public BarberShopClickListener(BarberShopActivity activity, int action) {
        this.action = action;
				this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
				switch(action){
        case 0:
            {
                BarberShopActivity activity = this.activity;
								int i = BarberShopActivity.DEFAULT_FLAG;
								Intrinsics.checkNotNullParameter(activity, "this$0");
								Intrinsics.checkNotNullExpressionValue(view, "it");
								// Dims the view to 0.2, then animates it back to full opacity over
								// 500 ms after a 150 ms delay, as tap feedback; the same sequence
								// opens every branch.
								view.setAlpha(0.2F);
								ViewPropertyAnimator animate = view.animate();
								animate.setDuration(500L).alpha(1.0F);
								animate.setStartDelay(150L);
								animate.start();
								Barbershop barbershop = activity.cachedBarberShop;
								// Nothing beyond the animation happens while the shop has not yet
								// been loaded into the activity.
								if (barbershop != null) {
									// A blank phone number shows an alert and returns before any
									// permission check, so no call intent is ever built without a
									// number.
									if (AppUtils.isBlank(barbershop.telephone)) {
											AppUtils.showAlertDialog(activity, "Lo sentimos", "Este negocio no ha proporcionado un n\u00famero de tel\u00e9fono de contacto.", "Ok", null, Boolean.TRUE, NoOpIntAction.INSTANCE);
											return;
									}

									// 0 is PackageManager.PERMISSION_GRANTED. With the permission,
									// ACTION_CALL dials directly; without it, the user is sent to
									// a permission information screen with the extra icon set to
									// PHONE, and no call is placed.
									if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") == 0) {
											Intent intent = new Intent("android.intent.action.CALL");
											intent.setData(Uri.parse("tel:" + barbershop.telephone));
											activity.startActivity(intent);
									} else {
											Intent intent = new Intent(activity, PermissionInformationActivity.class);
											Bundle bundle = new Bundle();
											bundle.putString("icon", "PHONE");
											intent.putExtras(bundle);
											activity.startActivity(intent);
									}
							}
                return;
            }

				case 1:
            {
							BarberShopActivity activity = this.activity;
							int i = BarberShopActivity.DEFAULT_FLAG;
							Intrinsics.checkNotNullParameter(activity, "this$0");
							Intrinsics.checkNotNullExpressionValue(view, "it");
							view.setAlpha(0.2F);
							ViewPropertyAnimator animate = view.animate();
							animate.setDuration(500L).alpha(1.0F);
							animate.setStartDelay(150L);
							animate.start();
							String str = activity.userUid;
							// userUid must be initialised before this button is used; a null value
							// throws here, before the loading dialog appears.
							if (str == null) {
								Intrinsics.throwUninitializedPropertyAccessException("uid");
								throw null;
							}
							// The loading dialog is shown before either write starts, and this
							// method never dismisses it.
							activity.getLoadingDialog().show();
							// A tag equal to Integer 0 takes the add path; any other tag,
							// including null, takes the delete path below.
							if (Intrinsics.areEqual(view.getTag(), 0)) {
								String shopId = String.valueOf(activity.barberShopId);
								FavouriteStateHandler favouriteStateHandler = new FavouriteStateHandler(activity);
								// A blank uid or shop id skips the database and hands the handler
								// an error LogEntry directly, so the same handler receives both
								// outcomes.
								if (AppUtils.isBlank(str) || AppUtils.isBlank(shopId)) {
									favouriteStateHandler.invoke(new LogEntry(6, null, "\ud83d\udcc4 FirebaseDatabaseUtil addFavourite:someParamEmpty \u274c\ufe0f alguno de los par\u00e1metros est\u00e1 vac\u00edo."));
									return;
								}
								// Writes the shop id under
								// favorites/<uid>/hairdressing-salons/<shopId>; because the value
								// equals the key, the node acts as a set entry. The completion
								// goes to the handler under the name addFavourite.
								FirebaseDatabase.getInstance().getReference("favorites").child(str).child("hairdressing-salons").child(shopId).setValue(shopId).addOnCompleteListener(new TaskResultListener(favouriteStateHandler, "addFavourite", 0));
								return;
							}
							String shopId = String.valueOf(activity.barberShopId);
							BarberShopMilestoneHandler barberShopMilestoneHandler = new BarberShopMilestoneHandler(activity);
							if (AppUtils.isBlank(str) || AppUtils.isBlank(shopId)) {
								barberShopMilestoneHandler.invoke(new LogEntry(6, null, "\ud83d\udcc4 FirebaseDatabaseUtil deleteFavourite:someParamEmpty \u274c\ufe0f alguno de los par\u00e1metros est\u00e1 vac\u00edo."));
								return;
							}
							// Setting null removes the node at the same path, which deletes the
							// favourite; the completion is reported under deleteFavourite.
							FirebaseDatabase.getInstance().getReference("favorites").child(str).child("hairdressing-salons").child(shopId).setValue(null).addOnCompleteListener(new TaskCompletionHandler(barberShopMilestoneHandler, "deleteFavourite", 2));
							return;
						}
				case 2:
            {
                BarberShopActivity activity = this.activity;
								int i = BarberShopActivity.DEFAULT_FLAG;
								Intrinsics.checkNotNullParameter(activity, "this$0");
								Intrinsics.checkNotNullExpressionValue(view, "it");
								view.setAlpha(0.2F);
								ViewPropertyAnimator animate2 = view.animate();
								animate2.setDuration(500L).alpha(1.0F);
								animate2.setStartDelay(150L);
								animate2.start();
								ActivityBarberShopBinding layoutViews = activity.binding;
								// binding must be set by the activity before this button can be
								// tapped, or the tap throws here.
								if (layoutViews == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}
								Object tag = layoutViews.allHairdressersButton.getTag();
								// The tag on the all-hairdressers button picks the agenda: 1 opens
								// the multiple-appointment agenda and 2 the per-chair agenda, both
								// receiving the shop id as idPeluqueria. Any other tag leaves the
								// tap with only the animation.
								if (Intrinsics.areEqual(tag, 1)) {
									String str = String.valueOf(activity.barberShopId);
									Intent intent = new Intent(activity, AgendaMultipleActivity.class);
									intent.putExtra("idPeluqueria", str);
									activity.startActivity(intent);
									return;
								} else if (Intrinsics.areEqual(tag, 2)) {
									String str = String.valueOf(activity.barberShopId);
									Intent intent = new Intent(activity, AgendaMultiplePorSillonV2Activity.class);
									intent.putExtra("idPeluqueria", str);
									activity.startActivity(intent);
								}
                return;
            }
      	default:
            {
                BarberShopActivity activity = this.activity;
								int i = BarberShopActivity.DEFAULT_FLAG;
								Intrinsics.checkNotNullParameter(activity, "this$0");
								Intrinsics.checkNotNullExpressionValue(view, "it");
								view.setAlpha(0.2F);
								ViewPropertyAnimator animate3 = view.animate();
								animate3.setDuration(500L).alpha(1.0F);
								animate3.setStartDelay(150L);
								animate3.start();
								Intent intent2 = new Intent(activity, PhoneVerificationActivity.class);
								// Launches through the activity's registered launcher, so the
								// verification result returns to that launcher's callback.
								activity.phoneVerificationLauncher.launch(intent2);
                return;
            }
		}
	}
}
