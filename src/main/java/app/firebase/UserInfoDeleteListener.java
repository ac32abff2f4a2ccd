/*
 * Reads a user's node and, when its value is a map, builds a User from uid and that map, then
 * removes penalties/{uid}. The removal task gets a FirebaseTaskListener that carries the User, the
 * uid, the name "deleteUserInfo" and completion, so the next step goes on from there. Outcomes
 * that stop here go through completion: code 4 when the value is not a map, code 5 when the node
 * is absent and code 3 when the read is cancelled.
 */
package app.firebase;

import app.agenda.SharedHelpers;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.android.gms.tasks.Task;


import java.util.Map;

import app.agenda.MiscHelpers;
import app.booking.LogEntry;
import app.booking.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserInfoDeleteListener implements ValueEventListener {

    public final String uid;

    public final Function1<LogEntry, Unit> completion;

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            Object value = dataSnapshot.getValue();
            Map userBag;
            if (value instanceof Map) {
                userBag = (Map) value;
            } else {
                userBag = null;
            }

            Map map  = userBag;
            if (userBag == null) {
                MiscHelpers.emitEvent(4, null, "\ud83d\udcc4 FirebaseDatabaseUtil deleteUserInfo:dataCorrupted  \u274c\ufe0f -> datos corruptos para la url:$", completion);
            } else {
                // The User is built from the snapshot before anything is removed, so its data
                // stays available to the next listener after the deletion.
                User user = new User(uid, map);
                Task task = FirebaseDatabase.getInstance().getReference("penalties").child(uid).setValue(null);
                task.addOnCompleteListener(new FirebaseTaskListener(user, uid, "deleteUserInfo", completion));
            }
        } else {
            // When exists() is false, code 5 is reported and nothing is deleted.
            LogEntry logEntry = new LogEntry(5, null, SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "deleteUserInfo", ":notExist \u26a0\ufe0f  no existe el usuario con uid:").append(uid).append(' ').toString());
            completion.invoke(logEntry);
        }

    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // Cancellation reports code 3 with no user-facing text and appends the database error
        // message.
        completion.invoke(new LogEntry(3, null, SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "deleteUserInfo", ":error \u274c\ufe0f  -> Error: ").append(error.getMessage()).toString()));
    }

    /**
     * uid keys both the user read and the penalties node that gets removed.
     */
    public UserInfoDeleteListener(String uid, Function1 completion) {
        super();
        this.completion = completion;
        this.uid = uid;
    }
}
