/*
 * Gives the app's screens a registerForResult helper that takes the callback before the contract
 * and passes both, unchanged, to registerForActivityResult.
 */
package base;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompatActivity.
 */
public class ActivityHost extends AppCompatActivity {

    /** registerForActivityResult with the callback first. */
    public final <I, O> ActivityResultLauncher<I> registerForResult(ActivityResultCallback<O> callback,
                                                                   ActivityResultContract<I, O> contract) {
        // The call must be made before the activity reaches STARTED, the same rule that
        // registerForActivityResult has.
        return registerForActivityResult(contract, callback);
    }
}
