package app.session;

import app.booking.LogEntry;
import app.booking.PhoneNumber;
import app.firebase.FirebaseDatabaseUtil;
import app.prefs.UserSharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Completion of the user-data write (name and phone text): once it is saved, the cached user is
 * updated and the phone node (users/uid/phone) is written, leaving its verified flag as it is;
 * that write's result goes to completion. A failed first write goes straight to completion.
 */
public final class UserDataUpdateCallback extends Lambda<Unit> implements Function1<LogEntry, Unit> {
    public final PhoneNumber phoneNumber;
    public final String uid;
    public final String username;
    public final Function1 completion;

    public UserDataUpdateCallback(PhoneNumber phoneNumber, String uid, String username, Function1 completion) {
        super(1);
        this.phoneNumber = phoneNumber;
        this.uid = uid;
        this.username = username;
        this.completion = completion;
    }

    @Override
    public Unit invoke(LogEntry result) {
        if (result.result != 1) {
            completion.invoke(result);
            return Unit.INSTANCE;
        }
        var user = UserSharedPreferences.getUser();
        if (user != null) {
            user.username = username;
            user.phone = phoneNumber;
            UserSharedPreferences.setUser(user);
        }
        FirebaseDatabaseUtil.updatePhoneNumber(uid, phoneNumber, null, completion);
        return Unit.INSTANCE;
    }
}
