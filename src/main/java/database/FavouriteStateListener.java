package database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one favorites/<uid>/hairdressing-salons/<shopId> node: the shop is a favourite when the
 * node exists. A failed read counts as not a favourite.
 */
public final class FavouriteStateListener implements ValueEventListener {
    public final Function1 onResult;

    public FavouriteStateListener(Function1 onResult) {
        this.onResult = onResult;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        this.onResult.invoke(Boolean.valueOf(dataSnapshot.exists()));
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.onResult.invoke(Boolean.FALSE);
    }
}
