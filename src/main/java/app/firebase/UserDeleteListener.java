/*
 * Handles Firebase task completions for user deletion in one of two modes, chosen by the
 * constructor used. Kind 0 counts successes in a shared IntRef, reports code 1 once the count
 * equals entries.size() and reports code 3 for every failure. Kind 1, on success, writes a summary
 * of the User to accountsDeleted/{uid} and hands the outcome of that write to
 * UserDeletionListener. On failure it reports code 3 with a user-facing warning. The payload,
 * extra and nameOfMethod fields hold different types in each mode, and the casts in onComplete
 * depend on that pairing.
 */
package app.firebase;

import app.agenda.SharedHelpers;
import com.google.firebase.database.FirebaseDatabase;
import kotlin.collections.MapsKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Iterator;
import java.util.Map;

import app.booking.LogEntry;
import app.booking.User;
import app.booking.UserRole;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class UserDeleteListener implements OnCompleteListener {

    // Holds the method name for kind 0 and the user's uid for kind 1
    public final String nameOfMethod;

    public final Function1 completion;

    /**
     * The IntRef counter for kind 0 and the User for kind 1, cast back in onComplete.
     */
    public final Object payload;

    /**
     * The entries map for kind 0 and the method name for kind 1.
     */
    public final Object extra;

    /**
     * Set to 0 or 1 only by the constructors. The default branch of the switch serves kind 1.
     */
    public final int kind;

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0: {
                Ref.IntRef contadorPeticiones = (Ref.IntRef) payload;
                Map entries = (Map) extra;
                Function1 callback = completion;
                String method = nameOfMethod;
                LogEntry logEntry;
                if (task.isSuccessful()) {
                    contadorPeticiones.element++;
                    // With 4 entries, the first three successes return silently and the fourth
                    // sends code 1. A failure does not increment, so once any task fails the count
                    // never reaches the size.
                    if (contadorPeticiones.element != entries.size()) {
                        return;
                    }
                    logEntry = new LogEntry(1, null, "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + method + ":successful \ud83d\udc4d ");
                } else {
                    Exception exception = task.getException();
                    String errorMessage;
                    if (exception != null) {
                        errorMessage = exception.getMessage();
                    } else {
                        errorMessage = null;
                    }
                    logEntry = new LogEntry(3, null, SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', method, ":error \u274c al eliminar -> Error: ").append(errorMessage).toString());
                }
                callback.invoke(logEntry);
                return;
            }
            default: {
                User user = (User) payload;
                String uid = nameOfMethod;
                Function1 callback = completion;
                String method = (String) extra;
                if (task.isSuccessful()) {
                    // Joins the roles with spaces through each UserRole's string form, then trims
                    // them, so [ADMIN, CLIENT] gives "ADMIN CLIENT" and an empty set gives "".
                    String roleString = new String();
                    Iterator iterator = user.roles.iterator();
                    while (iterator.hasNext()) {
                        roleString = roleString + (UserRole) iterator.next() + " ";
                    }
                    String roles = StringsKt.trim(roleString).toString();
                    Map users = MapsKt.mapOf(new Pair[]{new Pair("uid", user.uid), new Pair("username", user.username),
                            new Pair("phoneNumber", user.phoneNumber), new Pair("email", user.email),
                            new Pair("roles", roles)});
                    // The deletion record is keyed by uid under accountsDeleted. Completion is not
                    // called here, so the result of this second write reaches the caller only
                    // through UserDeletionListener.
                    FirebaseDatabase.getInstance().getReference("accountsDeleted").child(uid).setValue(users).addOnCompleteListener(new UserDeletionListener(callback, method, uid, 3));
                } else {
                    StringBuilder builder = (new StringBuilder()).append("\ud83d\udcc4 FirebaseDatabaseUtil");
                    Exception exception = task.getException();
                    String errorMessage;
                    if (exception != null) {
                        errorMessage = exception.getMessage();
                    } else {
                        errorMessage = null;
                    }

                    String message = builder.append(' ').append(method).append(":error \u274c -> error  Error al borrar información del usuario: ").append(uid).append("  -> Error: ").append(errorMessage).toString();
                    LogEntry logEntry = new LogEntry(3, "\u26a0\ufe0f Error al borrar usuario", message);
                    callback.invoke(logEntry);
                }
                return;
            }
        }

    }

    /**
     * The parameter uid is stored in nameOfMethod and the parameter nameOfMethod is stored in
     * extra, which is the order the kind 1 branch reads them back.
     */
    public UserDeleteListener(User user, String uid, String nameOfMethod, Function1 completion) {
        super();
        kind = 1;
        payload = user;
        this.nameOfMethod = uid;
        this.completion = completion;
        extra = nameOfMethod;
    }

    /**
     * The same counter and entries map must be given to every listener of one batch.
     */
    public UserDeleteListener(Ref.IntRef contadorPeticiones, Map entries, Function1 completion, String nameOfMethod) {
        super();
        kind = 0;
        payload = contadorPeticiones;
        extra = entries;
        this.completion = completion;
        this.nameOfMethod = nameOfMethod;
    }
}
