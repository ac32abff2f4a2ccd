/*
 * Turns one Realtime Database read of a salon into a single ResultLog passed to onResult.
 * onDataChange checks first that the salon exists and then that its value is a map. Only after
 * both checks does it build the Barbershop from the salon id and that map. Each branch calls
 * onResult once and returns.
 */
package app.firebase;

import app.booking.Barbershop;
import app.booking.ResultLog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one salon under hairdressing-salons. Code 1 carries the Barbershop, 2 a missing salon, 3
 * data that is not a map or a read error; the user-facing text goes in source.
 */
public final class SalonCallback implements ValueEventListener {
    public final String salonId;
    public final Function1<ResultLog, Unit> onResult;

    public SalonCallback(String salonId, Function1 onResult) {
        this.salonId = salonId;
        this.onResult = onResult;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        if (!dataSnapshot.exists()) {
            this.onResult.invoke(new ResultLog(null, 2, "💈 La barbería actualmente no está disponible 🙁", "📄 FirebaseDatabaseUtil fetchBarberShop:notExist ⚠️ no existe la barbería con id: " + this.salonId));
            return;
        }
        Object value = dataSnapshot.getValue();
        // A scalar value, such as a bare string or number, fails the instanceof check and takes
        // the corrupted-data branch instead of reaching Barbershop.
        Map map = value instanceof Map ? (Map) value : null;
        if (map == null) {
            this.onResult.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salonapp.example gracias 😊", "📄 FirebaseDatabaseUtil fetchBarberShop:dataCorrupted ❌️ datos corruptos."));
            return;
        }
        this.onResult.invoke(new ResultLog(new Barbershop(this.salonId, map), 1, null, "📄 FirebaseDatabaseUtil fetchBarberShop:successful 👍"));
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Uses the same code 3 and user text as corrupted data, so only the log text, which
        // carries the error message, tells the two apart.
        this.onResult.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salonapp.example gracias 😊", "📄 FirebaseDatabaseUtil fetchBarberShop:error ❌ Error: " + error.getMessage()));
    }
}
