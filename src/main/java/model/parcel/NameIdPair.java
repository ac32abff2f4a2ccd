package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One name and id entry. The version defaults to 1.
 */
public final class NameIdPair extends d8.a_2 {

    public static final Parcelable.Creator<NameIdPair> CREATOR = new NameIdPairCreator();

    public final int version;
    public final String name;
    public final int id;

    public NameIdPair(int version, String name, int id) {
        this.version = version;
        this.name = name;
        this.id = id;
    }

    public NameIdPair(String name, int id) {
        this.version = 1;
        this.name = name;
        this.id = id;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int size = l8.a_2.y0(20293, out);
        // Field ids 1 to 3 must match the cases in NameIdPairCreator.
        l8.a_2.l0(out, 1, version);
        l8.a_2.r0(out, 2, name, false);
        l8.a_2.l0(out, 3, id);
        l8.a_2.A0(size, out);
    }
}
