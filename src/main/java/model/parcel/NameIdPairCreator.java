package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameIdPairCreator implements Parcelable.Creator {

    /**
     * Version and id are both read by the same int reader.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size;
        int version = 0;
        int id = 0;
        String name = null;
        size = d8.b_2.y(parcel);
        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    version = d8.b_2.s(header, parcel);
                    break;
                case 2:
                    name = d8.b_2.f(header, parcel);
                    break;
                case 3:
                    id = d8.b_2.s(header, parcel);
                    break;
                default:
                    d8.b_2.x(header, parcel);
                    break;
            }
        }
        d8.b_2.k(size, parcel);
        // A field missing from the parcel keeps its default: version 0, name null, id 0.
        return new NameIdPair(version, name, id) ;
    }

    @Override
    public final Object[] newArray(int size) {
        return new NameIdPair[size];
    }

}
