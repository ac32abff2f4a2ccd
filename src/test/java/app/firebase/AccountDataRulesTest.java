/*
 * Checks two data-layer rules that sign-up and phone verification rely on. A typed e-mail is
 * looked up in the global black list with surrounding spaces ignored. A typed phone number is
 * compared with the stored verified number with spacing ignored. Each test makes one lookup and
 * reads its result from the shared list.
 */
package app.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.booking.LogEntry;
import app.booking.ResultLog;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the data layer that sign-up and phone verification rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountDataRulesTest {
    /**
     * Every helper reads the first entry, so each test may make only one lookup.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void clean() {
        // Both stores are cleared, then the black list gets one entry, so each test starts from
        // the same data.
        FirebaseDatabase.reset();
        FirebaseFirestore.reset();
        FirebaseDatabase.getInstance().getReference("app/global_settings/black_list_emails")
                .setValue(Collections.singletonMap("a", "spam@mail.example"));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int blackListResult(String email) {
        FirebaseDatabase.getInstance().getReference("app/global_settings/black_list_emails")
                .addListenerForSingleValueEvent(new BlackListEmailListener(email, r -> { results.add(r); return Unit.INSTANCE; }));
        idle();
        // The black-list listener reports a ResultLog.
        return ((ResultLog) results.get(0)).result;
    }

    @Test
    public void blackListedEmailIsFoundEvenWithSpaces() {
        // Spaces around the typed e-mail are ignored, so it still matches the stored entry.
        assertEquals(1, blackListResult(" spam@mail.example "));
    }

    private int verifiedPhoneResult(String typed) {
        // The stored number contains spaces. The typed numbers in the tests have none.
        FirebaseFirestore.getInstance().collection("verifiedPhones").document("user1")
                .set(Collections.singletonMap("msisdn", "+34 600 11 22 33"));
        idle();
        FirebaseFirestore.getInstance().collection("verifiedPhones").document("user1").get()
                .addOnSuccessListener(new CallbackSuccessListener(3, new FetchVerifiedPhoneCallback2(typed, r -> { results.add(r); return Unit.INSTANCE; })));
        idle();
        // The phone callback reports a LogEntry, unlike the black-list check.
        return ((LogEntry) results.get(0)).result;
    }

    @Test
    public void verifiedPhoneMatchesWhateverTheSpacing() {
        // Same digits without spaces give result 1.
        assertEquals(1, verifiedPhoneResult("+34600112233"));
    }

    @Test
    public void anotherPhoneIsNotVerified() {
        // A different last digit gives result 5.
        assertEquals(5, verifiedPhoneResult("+34600112234"));
    }
}
