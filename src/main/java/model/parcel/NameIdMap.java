/*
 * Holds a two-way mapping between names and integer ids, built from a list of NameIdPair. It is
 * written to a Parcel as a version plus a list of pairs rebuilt from the name-to-id map.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public final class NameIdMap extends d8.a_2 implements h8.a_2.b_2<String, Integer> {

    public static final Parcelable.Creator<NameIdMap> CREATOR = new NameIdMapCreator();

    public final int version;
    public final HashMap<String, Integer> nameToId;
    public final SparseArray<String> idToName;

    public NameIdMap(int version, ArrayList<NameIdPair> model) {
        this.version = version;
        this.nameToId = new HashMap<>();
        this.idToName = new SparseArray<>();
        // Translate each NameIdPair into the maps
        int modelSize = model.size();
        // Later pairs overwrite earlier ones per key. Pairs (a,1) and (a,2) give nameToId {a=2}
        // but idToName {1=a, 2=a}, and only a=2 is written back out.
        for (int i = 0; i < modelSize; i++) {
            NameIdPair obj = model.get(i);
            this.nameToId.put(obj.name, obj.id);
            this.idToName.put(obj.id, obj.name);
        }
    }

    public NameIdMap() {
        this.version = 1;
        this.nameToId = new HashMap<>();
        this.idToName = new SparseArray<>();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int size =
                l8.a_2.y0(20293, out);
        l8.a_2.l0(out, 1, version);
        ArrayList list = new ArrayList();
        // Pair order follows HashMap iteration and is not fixed. Field ids 1 and 2 must match the
        // cases in NameIdMapCreator.
        for (String key : nameToId.keySet()) {
            list.add(new NameIdPair(key, nameToId.get(key)));
        }
        l8.a_2.v0(out, 2, list, false);
        l8.a_2.A0(size, out);
    }


}
