/*
 * Handles clicks for two kinds of cells through one class. For a service cell it toggles the
 * selection and card color, then reports the service to ServiceAdapter's listener. For a bono cell
 * it toggles the selection unless the bono is expired or used up, then reports to BonoAdapter's
 * listener. Each constructor fixes the type and fills the generic slots in its own order, and
 * onClick casts them back by type. Both paths flash the cell first.
 */
package agenda2;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

import app.appointments.AppUtils;
import app.booking.Invoice;
import app.booking.ServicePackage;
import app.models.Bono;
import app.ui.adapters.ServiceAdapter;
import app.ui.adapters.ServiceCellHolder;
import kotlin.jvm.internal.Intrinsics;

public final class CellClickListener implements View.OnClickListener {
    // 0 for a bono cell, 1 for a service cell
    public final int type;
    /**
     * What the slots hold depends on type. Type 1 puts the holder, the Resources and the
     * ServicePackage in source, data and payload. Type 0 puts the Invoice, the Bono and the holder
     * there.
     */
    public final Object source;
    public final RecyclerView.Adapter adapter;
    /**
     * Adapter position captured at bind; selection is toggled in the adapter's list at this index.
     */
    public final int position;
    public final Object data;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        // Any type other than 0 takes the service path. Only the two constructors set type, to 0
        // or 1.
        switch (this.type) {
            default: {
                Object holder = this.source;
                ServiceAdapter adapter = (ServiceAdapter)this.adapter;
                int indexOfService = this.position;
                // Resources from the bind, used to look up the card colors.
                Resources resources = (Resources)this.data;
                ServicePackage serviceSelected = (ServicePackage)this.payload;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(serviceSelected, "$serviceSelected");
                View itemView = ((ServiceCellHolder)holder).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                itemView.setAlpha(0.20f);
                ViewPropertyAnimator viewPropAnimator = itemView.animate();
                viewPropAnimator.setDuration(500L).alpha(1.0f);
                viewPropAnimator.setStartDelay(150L);
                viewPropAnimator.start();
                // A selected service becomes unselected and yellowApp, and an unselected one
                // becomes selected and yellowDark. onServiceSelected is called the same way in
                // both cases.
                if (adapter.services.get(indexOfService).selected) {
                    adapter.services.get(indexOfService).selected = false;
                    CardView cardView = ((ServiceCellHolder)holder).cardView;
                    if (cardView != null) {
                        int color = R.color.yellowApp;
                        cardView.setCardBackgroundColor(resources.getColor(color, null));
                    }
                } else {
                    adapter.services.get(indexOfService).selected = true;
                    CardView cardView = ((ServiceCellHolder)holder).cardView;
                    if (cardView != null) {
                        int color = R.color.yellowDark;
                        cardView.setCardBackgroundColor(resources.getColor(color, null));
                    }
                }
                adapter.listener.onServiceSelected(serviceSelected);
                break;
            }
            case 0: {
                Invoice bono = (Invoice)this.source;
                BonoAdapter adapter = (BonoAdapter)this.adapter;
                Bono tuplaBonoProUser = (Bono)this.data;
                BonoCellHolder holder = (BonoCellHolder)this.payload;
                int item = this.position;
                Intrinsics.checkNotNullParameter(bono, "$bonoProfesional");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(tuplaBonoProUser, "$tuplaBonoUserPro");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.20f);
                ViewPropertyAnimator viewPropAnimator = view.animate();
                viewPropAnimator.setDuration(500L).alpha(1.0f);
                viewPropAnimator.setStartDelay(150L);
                viewPropAnimator.start();
                // A bono counts as expired when it has an expiration date and the normalized
                // current date compares after the normalized expiration. Then only onShopSelected
                // is called and selection is left alone.
                if (bono.expirationDate != null && AppUtils.normalizeDate(adapter.currentDate, 1).compareTo(AppUtils.normalizeDate(bono.expirationDate, 1)) > 0) {
                    adapter.listener.onShopSelected(tuplaBonoProUser);
                } else {
                    boolean bonoEnable = false;
                    // A bono with zero amount is never toggled and reports false. Otherwise an
                    // unselected bono with, say, 3 left becomes selected and reports true, and a
                    // selected one becomes unselected and reports false.
                    if (bono.amountAvailable != 0) {
                        if (adapter.bonoUserPros.get(item).selected) {
                            adapter.bonoUserPros.get(item).selected = false;
                        } else {
                            adapter.bonoUserPros.get(item).selected = true;
                            bonoEnable = true;
                        }
                    }
                    // Passes the holder and the new state to the listener before onShopSelected
                    // receives the Bono.
                    adapter.listener.onServiceChanged(holder, bonoEnable);
                    adapter.listener.onShopSelected(tuplaBonoProUser);
                }
            }
        }
    }

    public CellClickListener(ServiceCellHolder holder, ServiceAdapter adapter, int indexOfService, Resources resources, ServicePackage serviceSelected) {
        this.type = 1;
        this.source = holder;
        this.adapter = adapter;
        this.position = indexOfService;
        this.data = resources;
        this.payload = serviceSelected;
    }

    /**
     * Takes the Invoice shown in the cell (the Bono's details) together with the Bono, holder and
     * position of that bind.
     */
    public CellClickListener(Invoice bono, BonoAdapter adapter, Bono tuplaBonoProUser, BonoCellHolder holder, int item) {
        this.type = 0;
        this.source = bono;
        this.adapter = adapter;
        this.data = tuplaBonoProUser;
        this.payload = holder;
        this.position = item;
    }
}
