/*
 * Rebuilds a NameIdMap from a Parcel by reading fields until the end position, taking field 1 as
 * the version and field 2 as the list of pairs.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NameIdMapCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A missing field 1 leaves version at 0.
        int version = 0;
        // If field 2 never appears, the list stays null and the NameIdMap constructor throws
        // NullPointerException on model.size().
        ArrayList nameIdPairs = null;
        int size = d8.b_2.y(parcel);
        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    version = d8.b_2.s(header, parcel);
                    break;
                case 2:
                    nameIdPairs = d8.b_2.j(parcel, header, NameIdPair.CREATOR);
                    break;
                default:
                    d8.b_2.x(header, parcel);
                    break;
            }
        }
        d8.b_2.k(size, parcel);
        return new NameIdMap(version, nameIdPairs) ;
    }
    @Override
    public final Object[] newArray(int size) {
        return new NameIdMap[size];
    }
}
