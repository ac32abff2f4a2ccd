/*
 * Turns a failed Firestore task into the result object that its caller's completion expects. The
 * class serves several call sites: kind picks the shape of the report, a ResultLog or a LogEntry,
 * with status 3 in every branch. nameOfMethod is woven into the technical detail, so the log shows
 * which operation failed. The completion is untyped, so the caller must pass a function that
 * accepts the type its kind builds. A mismatch is not caught when the listener is built.
 */
package app.waitinglist;

import com.google.android.gms.tasks.OnFailureListener;

import app.agenda.SharedHelpers;
import app.booking.LogEntry;
import app.booking.ResultLog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FirestoreFailureListener implements OnFailureListener {
    /**
     * Selects the branch in onFailure. Kind 0 builds a ResultLog whose first value is false, and
     * kinds 1 to 4 build a LogEntry. Kinds 5, 6 and any other value build a ResultLog with a null
     * first value. AddJoinWaitingListCallback uses 3 and DeleteWaitingListCallback uses 4.
     */
    public final int kind;
    /**
     * Receives exactly one report per failure, and the argument type it must accept depends on
     * kind.
     */
    public final Function1 completion;
    /**
     * Placed in the technical detail, between the class tag and the error marker.
     */
    public final String nameOfMethod;

    public FirestoreFailureListener(Function1 completion, String nameOfMethod, int kind) {
        super();
        this.kind = kind;
        this.completion = completion;
        this.nameOfMethod = nameOfMethod;
    }

    @Override
    public final void onFailure(Exception e) {
        // Branches 1 to 4 build identical LogEntry values and differ only in the parameter name
        // given to the null checks, so callers see the same result from each.
        switch (this.kind) {
            case 0: {
                Function1 completion = this.completion;
                String nameOfMethod = this.nameOfMethod;
                // Each branch rechecks the captured values, so a null completion, method name or
                // exception throws before anything is reported.
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(e, "exception");
                // Kind 0 pairs false with status 3 and the contact message for the user. The
                // technical detail comes from appendErrorMessage, which is given the exception, a
                // prefix built by concatWithChar from the tag, a space, nameOfMethod and the error
                // marker, and a closing " }" suffix.
                ResultLog resultLog = new ResultLog(
                        false,
                        3,
                        "Error, por favor contacta por Instagram con @example_support o por correo a equipo@support.example gracias 😊",
                        SharedHelpers.appendErrorMessage(
                                e,
                                SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error ❌ Error: "),
                                " }"
                        )
                );
                completion.invoke(resultLog);
                break;
            }
            case 1: {
                Function1 completion = this.completion;
                String methodName = this.nameOfMethod;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(methodName, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(e, "exception");
                // Same message and technical detail as kind 0, but wrapped in a LogEntry, which
                // has no leading value.
                LogEntry entry = new LogEntry(
                        3,
                        "Error, por favor contacta por Instagram con @example_support o por correo a equipo@support.example gracias 😊",
                        SharedHelpers.appendErrorMessage(
                                e,
                                SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', methodName, ":error ❌ Error: "),
                                " }"
                        )
                );
                completion.invoke(entry);
                break;
            }
            case 2: {
                Function1 completion = this.completion;
                String methodName = this.nameOfMethod;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(methodName, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(e, "e");
                LogEntry entry = new LogEntry(
                        3,
                        "Error, por favor contacta por Instagram con @example_support o por correo a equipo@support.example gracias 😊",
                        SharedHelpers.appendErrorMessage(
                                e,
                                SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', methodName, ":error ❌ Error: "),
                                " }"
                        )
                );
                completion.invoke(entry);
                break;
            }
            case 3: {
                Function1 completion = this.completion;
                String methodName = this.nameOfMethod;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(methodName, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(e, "e");
                LogEntry entry = new LogEntry(
                        3,
                        "Error, por favor contacta por Instagram con @example_support o por correo a equipo@support.example gracias 😊",
                        SharedHelpers.appendErrorMessage(
                                e,
                                SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', methodName, ":error ❌ Error: "),
                                " }"
                        )
                );
                completion.invoke(entry);
                break;
            }
            case 4: {
                Function1 completion = this.completion;
                String methodName = this.nameOfMethod;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(methodName, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(e, "exception");
                LogEntry entry = new LogEntry(
                        3,
                        "Error, por favor contacta por Instagram con @example_support o por correo a equipo@support.example gracias 😊",
                        SharedHelpers.appendErrorMessage(
                                e,
                                SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', methodName, ":error ❌ Error: "),
                                " }"
                        )
                );
                completion.invoke(entry);
                break;
            }
            case 5: {
                Function1 completion = this.completion;
                String methodName = this.nameOfMethod;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(methodName, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(e, "it");
                // Kind 5 leaves both the first value and the user message null, so only the
                // technical detail reaches the caller, with its own marker text inside.
                ResultLog resultLog = new ResultLog(
                        null,
                        3,
                        null,
                        SharedHelpers.appendErrorMessage(
                                e,
                                SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', methodName, ":error ❌ Error buscar Error: "),
                                " }"
                        )
                );
                completion.invoke(resultLog);
                break;
            }
            case 6: {
                Function1 completion = this.completion;
                String methodName = this.nameOfMethod;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(methodName, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(e, "exception");
                ResultLog resultLog = new ResultLog(
                        null,
                        3,
                        null,
                        SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', methodName, ":error ❌ Error -> ")
                                .append(e.getLocalizedMessage())
                                .append('\ufe0f')
                                .toString()
                );
                completion.invoke(resultLog);
                break;
            }
            // Any kind outside 0 to 6 lands here and builds exactly what kind 6 builds.
            default: {
                Function1 completion = this.completion;
                String methodName = this.nameOfMethod;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(methodName, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(e, "exception");
                ResultLog resultLog = new ResultLog(
                        null,
                        3,
                        null,
                        SharedHelpers.concatWithChar("FirebaseFirestoreUtil", ' ', methodName, ":error ❌ Error -> ")
                                .append(e.getLocalizedMessage())
                                .append('\ufe0f')
                                .toString()
                );
                completion.invoke(resultLog);
                break;
            }
        }
    }
}
