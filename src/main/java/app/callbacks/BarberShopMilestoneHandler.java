/*
 * Single-argument callback the barber shop screen runs once a favourite change has finished. It
 * hides the loading dialog and shows the entry's details as a long toast in the centre of the
 * screen. It then swaps the favourite button's background between the empty and filled icons
 * according to the result. Finally it asks the activity to reload its favourite state. It returns
 * Unit, as a Kotlin function with no value would.
 */
package app.callbacks;

import android.widget.Toast;

import app.booking.LogEntry;
import com.lantarel.CitasClient.databinding.ActivityBarberShopBinding;
import com.lantarel.CitasClient.activitys.BarberShopActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

public final class BarberShopMilestoneHandler extends Lambda implements Function1 {
    public final BarberShopActivity barberShopActivity;

    @Override
    public final Object invoke(Object p0) {
        // The argument must be a LogEntry; any other type fails this cast, and null fails the
        // check that follows.
        LogEntry milestoneO = (LogEntry) p0;
        Intrinsics.checkNotNullParameter(milestoneO, "it");

                this.barberShopActivity.getLoadingDialog().hide();
                BarberShopActivity barberShopActivity = this.barberShopActivity;
                // String.valueOf turns a null details value into the text "null" instead of
                // throwing.
                String str = String.valueOf(milestoneO.details);
                Toast toast = Toast.makeText(barberShopActivity, str, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // result 1 means the shop is no longer a favourite
                switch (milestoneO.result) {
                    case 1:
                        ActivityBarberShopBinding layoutViews = this.barberShopActivity.binding;
                        // binding is assigned later in the activity's lifecycle; reading it before
                        // then throws an uninitialized-property exception naming the field.
                        if (layoutViews == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        layoutViews.favouriteImageButton.setBackgroundResource(com.lantarel.CitasClient.R.drawable.ic_favourites_empty);
                        break;
                    // Any result other than 1, such as 0 or a negative value, shows the filled
                    // icon.
                    default:
                        ActivityBarberShopBinding layoutViews2 = this.barberShopActivity.binding;
                        if (layoutViews2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        layoutViews2.favouriteImageButton.setBackgroundResource(com.lantarel.CitasClient.R.drawable.ic_favourite_fill);
                        break;
                }
                // Runs after the toast and the icon change on both branches, whatever the result.
                this.barberShopActivity.loadFavouriteState();
                return Unit.INSTANCE;
    }

    public BarberShopMilestoneHandler(BarberShopActivity barberShopActivity) {
        super(1);
        this.barberShopActivity = barberShopActivity;
    }
}
