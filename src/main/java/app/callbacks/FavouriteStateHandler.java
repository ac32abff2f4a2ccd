/*
 * Callback that takes the LogEntry of a favourite operation for a barber shop screen and turns it
 * into feedback. It logs the entry text under the activity's tag, hides the loading dialog, shows
 * the details in a centred long toast and sets the favourite button background. Last, it asks the
 * activity to reload the favourite state, which can replace the icon chosen here.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.booking.LogEntry;
import com.lantarel.CitasClient.databinding.ActivityBarberShopBinding;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.BarberShopActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

/**
 * Favourite-state handler in BarberShopActivity: hides the loading dialog, shows the result
 * message, sets the favourite icon from the result and reloads the favourite state.
 */
public final class FavouriteStateHandler
        extends Lambda
        implements Function1 {

    /**
     * Screen whose logTag, loading dialog, binding and loadFavouriteState this callback uses; its
     * binding must be set before invoke runs.
     */
    public final BarberShopActivity activity;

    public FavouriteStateHandler(BarberShopActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry logEntry = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(logEntry, "it");
        Log.d(this.activity.logTag, logEntry.logText);
        this.activity.getLoadingDialog().hide();
        BarberShopActivity context = this.activity;
        // String.valueOf turns a null details value into the text "null" instead of failing.
        String string = String.valueOf(logEntry.details);
        Intrinsics.checkNotNullParameter(context, "context");
        Toast toast = android.widget.Toast.makeText(context, string, android.widget.Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // result 1 (the first result value) shows the filled icon
        if (logEntry.result == 1) {
            ActivityBarberShopBinding layoutViews = this.activity.binding;
            if (layoutViews != null) {
                layoutViews.favouriteImageButton.setBackgroundResource(R.drawable.ic_favourite_fill);
            } else {
                // A null binding throws an uninitialized-property exception naming "binding"; the
                // throw null after it is not reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ActivityBarberShopBinding layoutViews2 = this.activity.binding;
            if (layoutViews2 != null) {
                layoutViews2.favouriteImageButton.setBackgroundResource(R.drawable.ic_favourites_empty);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Runs after the icon is set, whatever the result was.
        this.activity.loadFavouriteState();
        return Unit.INSTANCE;
    }
}
