package app.records;

/**
 * One entry of users/{uid}/waiting_lists: where the salon-side document lives and which shop,
 * stylist and day it is for.
 */
public final class WaitingListRef {
    public final String path;
    public final String barberShopId;
    public final String huid;
    public final String date;

    public WaitingListRef(String path, String barberShopId, String huid, String date) {
        this.path = path;
        this.barberShopId = barberShopId;
        this.huid = huid;
        this.date = date;
    }
}
