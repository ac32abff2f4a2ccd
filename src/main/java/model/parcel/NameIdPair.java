/*
 * A versioned name and id pair written as a safe parcel. Version, name and id go out as fields 1,
 * 2 and 3, matching the ids that NameIdPairCreator reads.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class NameIdPair extends AbstractSafeParcelable {

    public static final Parcelable.Creator<NameIdPair> CREATOR = new NameIdPairCreator();

    public final int version;
    public final String name;
    public final int id;

    public NameIdPair(int version, String name, int id) {
        this.version = version;
        this.name = name;
        this.id = id;
    }

    /**
     * New pairs get version 1.
     */
    public NameIdPair(String name, int id) {
        this.version = 1;
        this.name = name;
        this.id = id;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, version);
        // With writeNull set to false, a null name writes no field at all, so the reader leaves
        // name null.
        SafeParcelWriter.writeString(out, 2, name, false);
        SafeParcelWriter.writeInt(out, 3, id);
        SafeParcelWriter.finishObjectHeader(out, size);
    }
}
