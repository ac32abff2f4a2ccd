/*
 * Reads a NameIdPair back from a Parcel with SafeParcelReader. It accepts fields in any order and
 * skips ids it does not know, so fields added by a newer writer do not break reading.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NameIdPairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size;
        // Fields that are not present keep these defaults: version 0, id 0 and name null.
        int version = 0;
        int id = 0;
        String name = null;
        size = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    id = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd throws if reading stopped anywhere other than the end position given by the
        // header, which catches a malformed object.
        SafeParcelReader.ensureAtEnd(parcel, size);
        return new NameIdPair(version, name, id) ;
    }

    @Override
    public final Object[] newArray(int size) {
        return new NameIdPair[size];
    }

}
