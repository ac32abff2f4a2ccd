package app.models;

import app.booking.BarbershopInfo;
import app.booking.Invoice;

/**
 * A user's voucher: the reference stored under users/uid/vouchers (voucher) together with the
 * professional's copy read from professionals/uid/vouchers (details).
 */
public final class Bono {
    public final BarbershopInfo voucher;
    public final Invoice details;
    public boolean selected;

    public Bono(BarbershopInfo voucher, Invoice details) {
        this.voucher = voucher;
        this.details = details;
    }
}
