package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.agenda.MiscHelpers;
import app.agenda.SharedHelpers;
import app.booking.AuthProviders;
import app.booking.ResultLog;
import java.util.Map;

/**
 * Reads the sign-in provider visibility node. Codes: 1 with AuthProviders on success, 4 corrupted,
 * 5 not exist, 3 error.
 */
public final class SignInProvidersListener implements ValueEventListener {
    /**
     * Callback receiving the parsed {@link AuthProviders} (the sign-in provider
     * visibility) or an error result.
     */
    public final Function1<ResultLog, Unit> completion;

    public SignInProvidersListener(Function1 completion) {
        this.completion = completion;
    }


    /**
     * Called when the data is available.
     * Validates that the raw value is a map, builds the {@link AuthProviders}
     * and passes it back through the callback on success.
     *
     * @param snapshot The snapshot containing all stored information.
     */
    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (snapshot.exists()) {
            Object dataValue = snapshot.getValue();
            Map map;
            // A value that is not a Map counts as corrupted. Unlike the not-exist case, it carries
            // a user-facing message.
            if (dataValue instanceof Map) {
                map = (Map) dataValue;
            } else {
                map = null;
            }
            if (map == null) {
                MiscHelpers.emitValueEvent(null, 4, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias \uD83D\uDE0A", "\uD83D\uDCC4 FirebaseDatabaseUtil fetchSignInProvidersVisibility:dataCorrupted \u274C datos corruptos.", this.completion);
                // The early return keeps the callback to a single invocation.
                return;
            }
            this.completion.invoke(new ResultLog(new AuthProviders(map), 1, null, "\uD83D\uDCC4 FirebaseDatabaseUtil fetchSignInProvidersVisibility:successful \uD83D\uDC4D"));
        } else {
            MiscHelpers.emitValueEvent(null, 5, null, "\uD83D\uDCC4 FirebaseDatabaseUtil fetchSignInProvidersVisibility:notExist \u26A0\uFE0F no existe sign_in_providers_visibility", this.completion);
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Cancellation or failure reports code 3, with error.getMessage() in the details.
        this.completion.invoke(new ResultLog(null, 3, null, SharedHelpers.concatWithChar("\uD83D\uDCC4 FirebaseDatabaseUtil", ' ', "fetchSignInProvidersVisibility", ":Error \u274C --> Error: ").append(error.getMessage()).toString()));
    }


}
