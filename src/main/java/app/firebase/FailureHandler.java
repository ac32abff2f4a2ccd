package app.firebase;

import android.support.v4.media.b_2;

import com.google.android.gms.tasks.OnFailureListener;

import app.agenda.SharedHelpers;
import app.booking.LogEntry;
import app.booking.ResultLog;
import pf.l_2;
import qf.j_2;

/**
 * One failure listener whose behaviour is chosen by kind. Cases 0 to 17 treat payload as the
 * completion callback. Any other kind treats payload as a String method name and reports the error
 * without a callback.
 */
public final class FailureHandler implements OnFailureListener {
    public final int kind;
    public final String nameOfMethod;
    public final Object payload;

    /**
     * Kind 18 always falls through to the default branch. Here str is the uid, and the method name
     * reported is always "devolverBono".
     */
    public FailureHandler(String str) {
        super();

        this.kind = 18;
        this.nameOfMethod = str;
        this.payload = "devolverBono";
    }

    /**
     * Only pass i from 0 to 17 here. Any other value reaches the default branch, which casts
     * payload to String.
     */
    public FailureHandler(l_2 obj, String str, int i) {
        super();
        this.kind = i;
        this.payload = obj;
        this.nameOfMethod = str;
    }

    @Override
    public final void onFailure(Exception it) {
        // Cases differ only in result type, user message and log wording. Several are identical,
        // such as 1 and 4, 5, 6, 8 and 9, and 16 and 17. Callers pass these numbers, so keep them
        // stable.
        switch (kind) {
            case 0:
                l_2 unaryCallback = (l_2) this.payload;
                j_2.f(unaryCallback, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "it");
                // The log line joins a prefix, the exception and a trailer. For nameOfMethod
                // "getX" the prefix is "FirebaseFirestoreUtil getX:error ❌ Error: ", then comes
                // what appendErrorMessage adds from it, then " }".
                unaryCallback.invoke(new ResultLog(null, 3, "Por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example para poder ayudarte 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 1:
                l_2 completion2 = (l_2) this.payload;
                j_2.f(completion2, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "e");
                completion2.invoke(new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 2:
                l_2 completion6 = (l_2) this.payload;
                j_2.f(completion6, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "it");
                completion6.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error buscar Error: "), " }")));
                break;
            case 3:
                l_2 completion7 = (l_2) this.payload;
                j_2.f(completion7, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "it");
                completion7.invoke(new LogEntry(3, "Por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example para poder ayudarte 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 4:
                l_2 completion9 = (l_2) this.payload;
                j_2.f(completion9, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "e");
                completion9.invoke(new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 5:
                l_2 completion10 = (l_2) this.payload;
                j_2.f(completion10, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "exception");
                completion10.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error buscar Error: "), " }")));
                break;
            case 6:
                l_2 completion11 = (l_2) this.payload;
                j_2.f(completion11, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "exception");
                completion11.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error buscar Error: "), " }")));
                break;
            case 7:
                l_2 completion12 = (l_2) this.payload;
                j_2.f(completion12, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "exception");
                completion12.invoke(new LogEntry(3, "Se ha producido un error\nPor favor contacte por Instagram con @salonapp o por correo a equipo@salon.example gracias.", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 8:
                l_2 completion14 = (l_2) this.payload;
                j_2.f(completion14, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "exception");
                completion14.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error buscar Error: "), " }")));
                break;
            case 9:
                l_2 completion15 = (l_2) this.payload;
                j_2.f(completion15, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "exception");
                completion15.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ',  nameOfMethod, ":error ❌ Error buscar Error: "), " }")));
                break;
            case 10:
                l_2 completion16 = (l_2) this.payload;
                j_2.f(completion16, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "exception");
                // The exception detail is left out here. Only the method name reaches the log.
                completion16.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", b_2.h("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error al buscar bono en porfesional")));
                break;
            case 11:
                l_2 unaryCallback17 = (l_2) this.payload;
                j_2.f(unaryCallback17, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "e");
                // The exception detail is dropped here too; the entry has no user message and just
                // the method name.
                unaryCallback17.invoke(new LogEntry(3, null, b_2.h("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ ")));
                break;
            case 12:
                l_2 completion4 = (l_2) this.payload;
                j_2.f(completion4, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "it");
                // getLocalizedMessage can return null. StringBuilder then appends the text "null".
                completion4.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error -> ").append(it.getLocalizedMessage()).toString()));
                break;
            case 13:
                l_2 completion5 = (l_2) this.payload;
                j_2.f(completion5, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "it");
                // Only this case passes Boolean.FALSE as the first ResultLog value; every other
                // ResultLog case passes null.
                completion5.invoke(new ResultLog(Boolean.FALSE, 3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 14:
                l_2 unaryCallback14 = (l_2) this.payload;
                j_2.f(unaryCallback14, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "it");
                unaryCallback14.invoke(new ResultLog(null, 3, null, b_2.h("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ ")));
                break;
            case 15:
                l_2 completion8 = (l_2) this.payload;
                j_2.f(completion8, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "e");
                completion8.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 16:
                l_2 completion3 = (l_2) this.payload;
                j_2.f(completion3, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "exception");
                completion3.invoke(new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 17:
                l_2 completion13 = (l_2) this.payload;
                j_2.f(completion13, "$completion");
                j_2.f(nameOfMethod, "$nameOfMethod");
                j_2.f(it, "exception");
                completion13.invoke(new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            default:
                // here the string field holds the uid and the payload holds the method name
                j_2.f(this.nameOfMethod, "$uid");
                j_2.f((String) this.payload, "$nameOfMethod");
                j_2.f(it, "it");
                // No completion is invoked on this path. A null localized message shows up as
                // "null" in the concatenated text.
                FirestoreUtil.reportError(this.nameOfMethod, "FirebaseFirestoreUtil", (String) this.payload, "error ❌ -> Error al devolver bono. Error: " + it.getLocalizedMessage());
                break;
        }
    }
}
