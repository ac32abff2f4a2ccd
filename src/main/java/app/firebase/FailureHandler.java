/*
 * Turns a failed Firebase task into a result for the caller: one class serves many call sites, and
 * the kind chosen at construction picks the branch that onFailure runs. For kinds 0 to 17 the
 * payload is the caller's Function1, which is invoked once with either a ResultLog or a LogEntry
 * carrying 3, an optional Spanish message for the user, and a log line that starts with
 * "FirebaseFirestoreUtil", a space and nameOfMethod. The one-argument constructor instead sets
 * kind 18, whose default branch reports the error through FirestoreUtil.reportError and calls no
 * callback. Every branch checks its inputs for null first, so a null exception, name or callback
 * throws before anything is sent.
 */
package app.firebase;

import kotlin.jvm.internal.Intrinsics;


import com.google.android.gms.tasks.OnFailureListener;

import app.agenda.SharedHelpers;
import app.booking.LogEntry;
import app.booking.ResultLog;
import kotlin.jvm.functions.Function1;

/**
 * Registered as an OnFailureListener on a Play services Task, which calls onFailure with the
 * exception that failed the task.
 */
public final class FailureHandler implements OnFailureListener {
    /**
     * Selects the branch in onFailure: values 0 to 17 come from the three-argument constructor, 18
     * from the one-argument one, and any value outside 0 to 17 lands in the default branch.
     */
    public final int kind;
    /**
     * For kinds 0 to 17 this is the name of the failing method, copied into the log text; for kind
     * 18 it holds the string given to the one-argument constructor, which becomes the first
     * argument of FirestoreUtil.reportError.
     */
    public final String nameOfMethod;
    /**
     * Holds either the caller's Function1 (kinds 0 to 17) or the fixed method name string (kind
     * 18); each branch casts it to the type it expects.
     */
    public final Object payload;

    /**
     * Builds the kind 18 handler: str goes into nameOfMethod and the payload is fixed to the
     * method name "devolverBono", so onFailure takes the default branch.
     */
    public FailureHandler(String str) {
        super();

        this.kind = 18;
        this.nameOfMethod = str;
        this.payload = "devolverBono";
    }

    /**
     * The caller must pair kind i with a callback that accepts the object that branch builds:
     * ResultLog for 0, 2, 5, 6, 8, 9, 10, 12, 13, 14 and 15, LogEntry for 1, 3, 4, 7, 11, 16 and
     * 17.
     */
    public FailureHandler(Function1 obj, String str, int i) {
        super();
        this.kind = i;
        this.payload = obj;
        this.nameOfMethod = str;
    }

    @Override
    public final void onFailure(Exception it) {
        // Many kinds differ only in the name checked for the exception or in their text; for
        // example 2, 5, 6, 8 and 9 all build the same ResultLog with no user message and an "Error
        // buscar Error: " prefix.
        switch (kind) {
            case 0:
                Function1 unaryCallback = (Function1) this.payload;
                // checkNotNullParameter throws a NullPointerException carrying the given name when
                // the value is null, so a missing callback fails here rather than at invoke.
                Intrinsics.checkNotNullParameter(unaryCallback, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "it");
                // The log text is built in two steps: concatWithChar joins the tag, a space,
                // nameOfMethod and the prefix, then appendErrorMessage combines that with the
                // exception and the closing " }"; with nameOfMethod "getBono" the text starts
                // "FirebaseFirestoreUtil getBono:error ❌ Error: ".
                unaryCallback.invoke(new ResultLog(null, 3, "Por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example para poder ayudarte 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 1:
                Function1 completion2 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion2, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "e");
                // Same log text as kind 0, but delivered as a LogEntry, whose constructor has no
                // leading argument before the 3.
                completion2.invoke(new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 2:
                Function1 completion6 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion6, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "it");
                // No user message here (null), only the log text with the "Error buscar Error: "
                // prefix.
                completion6.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error buscar Error: "), " }")));
                break;
            case 3:
                Function1 completion7 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion7, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "it");
                // Same user message and log text as kind 0, but as a LogEntry.
                completion7.invoke(new LogEntry(3, "Por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example para poder ayudarte 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 4:
                Function1 completion9 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion9, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "e");
                // Output identical to kind 1, down to the name checked for the exception.
                completion9.invoke(new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 5:
                Function1 completion10 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion10, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "exception");
                // Kinds 5, 6, 8 and 9 produce the same ResultLog as kind 2; only the name checked
                // for the exception differs.
                completion10.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error buscar Error: "), " }")));
                break;
            case 6:
                Function1 completion11 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion11, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "exception");
                completion11.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error buscar Error: "), " }")));
                break;
            case 7:
                Function1 completion12 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion12, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "exception");
                // The user message here holds a line break between its two sentences.
                completion12.invoke(new LogEntry(3, "Se ha producido un error\nPor favor contacte por Instagram con @salonapp o por correo a equipo@salon.example gracias.", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 8:
                Function1 completion14 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion14, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "exception");
                completion14.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error buscar Error: "), " }")));
                break;
            case 9:
                Function1 completion15 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion15, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "exception");
                completion15.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ',  nameOfMethod, ":error ❌ Error buscar Error: "), " }")));
                break;
            case 10:
                Function1 completion16 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion16, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "exception");
                // The exception is checked for null but not used: the log text after nameOfMethod
                // is fixed, so nothing from the failure enters this result.
                completion16.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", "FirebaseFirestoreUtil" + ' ' + nameOfMethod + ":error ❌ Error al buscar bono en porfesional"));
                break;
            case 11:
                Function1 unaryCallback17 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(unaryCallback17, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "e");
                // Log text is only the tag, nameOfMethod and ":error ❌ ", with no user message and
                // nothing from the exception.
                unaryCallback17.invoke(new LogEntry(3, null, "FirebaseFirestoreUtil" + ' ' + nameOfMethod + ":error ❌ "));
                break;
            case 12:
                Function1 completion4 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion4, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "it");
                // Unlike the other kinds, getLocalizedMessage is appended straight to the builder
                // with no closing " }"; a null message appends the text "null", as
                // StringBuilder.append does.
                completion4.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error -> ").append(it.getLocalizedMessage()).toString()));
                break;
            case 13:
                Function1 completion5 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion5, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "it");
                // The only kind whose ResultLog carries Boolean.FALSE in the first position
                // instead of null.
                completion5.invoke(new ResultLog(Boolean.FALSE, 3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 14:
                Function1 unaryCallback14 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(unaryCallback14, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "it");
                // Like kind 11 but as a ResultLog: log text only, nothing from the exception.
                unaryCallback14.invoke(new ResultLog(null, 3, null, "FirebaseFirestoreUtil" + ' ' + nameOfMethod + ":error ❌ "));
                break;
            case 15:
                Function1 completion8 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion8, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "e");
                // ResultLog with no user message and the plain "Error: " prefix.
                completion8.invoke(new ResultLog(null, 3, null, SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 16:
                Function1 completion3 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion3, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "exception");
                // Kinds 16 and 17 give the same LogEntry as kinds 1 and 4.
                completion3.invoke(new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            case 17:
                Function1 completion13 = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(completion13, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "exception");
                completion13.invoke(new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias 😊", SharedHelpers.appendErrorMessage(it, SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "), " }")));
                break;
            default:
                // here the string field holds the uid and the payload holds the method name
                Intrinsics.checkNotNullParameter(this.nameOfMethod, "$uid");
                // The String cast needs this handler to come from the one-argument constructor; a
                // Function1 payload reaching this branch throws ClassCastException here.
                Intrinsics.checkNotNullParameter((String) this.payload, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(it, "it");
                // No callback runs on this path: the uid, the tag, the payload method name and a
                // message built from getLocalizedMessage all go to FirestoreUtil.reportError.
                FirestoreUtil.reportError(this.nameOfMethod, "FirebaseFirestoreUtil", (String) this.payload, "error ❌ -> Error al devolver bono. Error: " + it.getLocalizedMessage());
                break;
        }
    }
}
