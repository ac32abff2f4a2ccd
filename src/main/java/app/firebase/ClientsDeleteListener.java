/*
 * Reads a map of a client's links to hairdresser agendas and removes the client from each linked
 * agenda. Each entry value must be a map holding idAgenda and uidHairdresser. For each such entry,
 * agendas/{uidHairdresser}/{idAgenda}/clients/{uid} is set to null, and an
 * AgendaClientTaskListener receives the shared counter and the whole map. Failures go through
 * completion with code 4 when a value is not a map, code 6 when a parameter is blank, code 5 when
 * the node is absent and code 3 when the read is cancelled.
 */
package app.firebase;

import app.agenda.SharedHelpers;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;


import java.util.Iterator;
import java.util.Map;

import app.agenda.MiscHelpers;
import app.appointments.AppUtils;
import app.booking.LogEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ClientsDeleteListener implements ValueEventListener {

    public final String uid;

    public final Function1<LogEntry, Unit> completion;

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            Object obj = dataSnapshot.getValue();
            Map mapPrincipal;
            if (obj instanceof Map) {
                mapPrincipal = (Map) obj;
            } else {
                mapPrincipal = null;
            }

            Map map = mapPrincipal;
            if (mapPrincipal == null) {
                MiscHelpers.emitEvent(4, null, "\ud83d\udcc4 FirebaseDatabaseUtil deleteNodeClientsOfHairdresserAndClientOfAgenda:dataCorrupted \u274c datos corruptos.", completion);
            } else {
                // One new counter per snapshot, shared by every AgendaClientTaskListener started
                // in this loop so that their completions are counted together.
                Ref.IntRef contadorPeticiones = new Ref.IntRef();
                Function1<LogEntry, Unit> callback = completion;
                String clientUid = uid;
                Iterator iterator = map.entrySet().iterator();

                // Deletions are sent one entry at a time in the map's iteration order. A break on
                // a later entry does not cancel requests already sent, so completion can receive
                // both an error and later reports from those requests.
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object value = entry.getValue();
                    Map clientOfHairdresser;
                    if (value instanceof Map) {
                        clientOfHairdresser = (Map) value;
                    } else {
                        clientOfHairdresser = null;
                    }

                    if (clientOfHairdresser == null) {
                        String message = "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + "deleteNodeClientsOfHairdresserAndClientOfAgenda" + "  'valueD'  :dataCorrupted \u274c datos corruptos.";
                        LogEntry logEntry = new LogEntry(4, null, message);
                        callback.invoke(logEntry);
                        // Stops scheduling any further deletions as soon as one entry is not a
                        // map.
                        break;
                    }

                    String idAgenda;
                    // A missing key becomes "", which isBlank rejects below. A non-string value
                    // becomes its String.valueOf text, so 42 becomes "42".
                    if (clientOfHairdresser.get("idAgenda") == null) {
                        idAgenda = "";
                    } else {
                        idAgenda = String.valueOf(clientOfHairdresser.get("idAgenda"));
                    }

                    String uidHairdresser;
                    if (clientOfHairdresser.get("uidHairdresser") == null) {
                        uidHairdresser = "";
                    } else {
                        uidHairdresser = String.valueOf(clientOfHairdresser.get("uidHairdresser"));
                    }

                    // Both IDs must be non-blank. For uidHairdresser "h1", idAgenda "a1" and uid
                    // "c1", the path is agendas/h1/a1/clients/c1, and setValue(null) removes that
                    // node.
                    if (!AppUtils.isBlank(uidHairdresser) && !AppUtils.isBlank(idAgenda)) {
                        FirebaseDatabase.getInstance().getReference("agendas").child(uidHairdresser).child(idAgenda).child("clients").child(clientUid).setValue(null).addOnCompleteListener(new AgendaClientTaskListener(clientUid, callback, "deleteNodeClientsOfHairdresserAndClientOfAgenda", contadorPeticiones, map));
                    } else {
                        MiscHelpers.emitEvent(6, null, "\ud83d\udcc4 FirebaseDatabaseUtil deleteNodeClientsOfHairdresserAndClientOfAgenda:someParamEmpty \u274c alguno de los parámetros está vacío en clientOfHairdresser.uidHairdresser o clientOfHairdresser.idAgenda", callback);
                        break;
                    }
                }
            }
        } else {
            // When exists() is false, code 5 is reported with the support message and nothing is
            // removed.
            LogEntry logEntry = new LogEntry(5, "Error, por favor contacta por Instagram con @appsoporte o por correo a equipo@soporte.example gracias \ud83d\ude0a", SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "deleteNodeClientsOfHairdresserAndClientOfAgenda", ":notExist \u26a0\ufe0f -> no existen hijos para el nodo clientsOfHairdresser para el uid: ").append(uid).append(' ').toString());
            completion.invoke(logEntry);
        }

    }

    /**
     * Errors use code 3 and append error.getMessage().
     */
    @Override
    public final void onCancelled(DatabaseError error) {
        completion.invoke(new LogEntry(3, null, SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "deleteNodeClientsOfHairdresserAndClientOfAgenda", ":error \u274c\ufe0f  -> Error: ").append(error.getMessage()).toString()));
    }

    /**
     * uid is the client's key, used under each agenda's clients node.
     */
    public ClientsDeleteListener(String uid, Function1 completion) {
        super();
        this.completion = completion;
        this.uid = uid;
    }
}
