/*
 * Callback for a toggled bono cell holder with a flag, and for a chosen Bono.
 */
package app.bonos;

import agenda2.BonoCellHolder;
import app.models.Bono;

public interface ServiceSelectionListener {
    void onServiceChanged(BonoCellHolder serviceId, boolean b);
    void onShopSelected(Bono shopId);
}
