package app.session;

import app.booking.LogEntry;
import app.prefs.UserSharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Completion of the user-name write: once it is saved, the cached user gets the new name too;
 * then the result goes on to completion.
 */
public final class UserNameUpdateCallback extends Lambda<Unit> implements Function1<LogEntry, Unit> {
    public final String username;
    public final Function1 completion;

    public UserNameUpdateCallback(String username, Function1 completion) {
        super(1);
        this.username = username;
        this.completion = completion;
    }

    @Override
    public Unit invoke(LogEntry result) {
        if (result.result == 1) {
            var user = UserSharedPreferences.getUser();
            if (user != null) {
                user.username = username;
                UserSharedPreferences.setUser(user);
            }
        }
        completion.invoke(result);
        return Unit.INSTANCE;
    }
}
