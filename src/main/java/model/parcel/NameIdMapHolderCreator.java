/*
 * Rebuilds a NameIdMapHolder from a Parcel until the end position is reached. It reads field 1 as
 * the version and field 2 as a nested NameIdMap through NameIdMap.CREATOR.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameIdMapHolderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults, so a holder may come back with
        // version 0 and a null nameIdMap.
        int version = 0;
        NameIdMap nameIdMap = null;
        int size = d8.b_2.y(parcel);
        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    version = d8.b_2.s(header, parcel);
                    break;
                case 2:
                    nameIdMap = d8.b_2.e(parcel, header, NameIdMap.CREATOR);
                    break;
                default:
                    d8.b_2.x(header, parcel);
                    break;
            }
        }
        d8.b_2.k(size, parcel);
        return new NameIdMapHolder(version, nameIdMap) ;
    }


    @Override
    public final Object[] newArray(int size) {
        return new NameIdMapHolder[size];
    }

}
