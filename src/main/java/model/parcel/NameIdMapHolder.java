/*
 * Wraps a single NameIdMap with a version number so that both can be written to a Parcel as fields
 * 1 and 2, which NameIdMapHolderCreator reads back.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameIdMapHolder extends d8.a_2 {

    public static final Parcelable.Creator<NameIdMapHolder> CREATOR = new NameIdMapHolderCreator();

    public final int version;
    public final NameIdMap nameIdMap;

    public NameIdMapHolder(int version, NameIdMap nameIdMap) {
        this.version = version;
        this.nameIdMap = nameIdMap;
    }

    /**
     * Convenience constructor that fixes the version at 1.
     */
    public NameIdMapHolder(NameIdMap nameIdMap) {
        this.version = 1;
        this.nameIdMap = nameIdMap;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int size =
                l8.a_2.y0(20293, out);
        l8.a_2.l0(out, 1, version);
        l8.a_2.q0(out, 2, nameIdMap, flags, false);
        l8.a_2.A0(size, out);
    }
}
