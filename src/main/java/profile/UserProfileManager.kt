package profile

import android.content.Context
import app.booking.ResultLog
import app.booking.User
import app.prefs.UserSharedPreferences
import app.firebase.UserFetchListener
import com.google.firebase.database.FirebaseDatabase

/**
 * Reads the signed-in user's profile from users/<uid>. The last user fetched successfully becomes
 * the cached current user (UserSharedPreferences).
 */
object UserProfileManager {
    private var appContext: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    // Reads users/<uid> once; UserFetchListener reports code 1 with the User, 5 when absent.
    @JvmStatic
    fun fetchUser(uid: String, completion: (ResultLog) -> Unit) {
        FirebaseDatabase.getInstance().getReference("users").child(uid)
            .addListenerForSingleValueEvent(UserFetchListener(uid) { result: ResultLog ->
                (result.data as? User)?.let { UserSharedPreferences.setUser(it) }
                completion(result)
            })
    }
}
