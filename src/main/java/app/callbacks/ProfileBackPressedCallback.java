/*
 * Back-button handler for the profile screen, active from the moment it is constructed. Before
 * finishing the activity, it sets RESULT_OK with a reload extra for each reload flag the activity
 * has raised, so the screen that opened the profile is told to fetch data again. With neither flag
 * set, this callback sets no result and only finishes.
 */
package app.callbacks;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.lantarel.CitasClient.activitys.ProfileActivity;

public final class ProfileBackPressedCallback extends OnBackPressedCallback {
    public final ProfileActivity activity;

    @Override
    public final void handleOnBackPressed() {
        if (this.activity.reloadHairdresserAppointments) {
                this.activity.setResult(-1, new Intent().putExtra("PeluqueroCitaController_fetchUserData", this.activity.reloadHairdresserAppointments));
            }
        if (this.activity.reloadMultipleAppointments) {
                this.activity.setResult(-1, new Intent().putExtra("MultipleAppointmentActivity_fetchUserData", this.activity.reloadMultipleAppointments));
            }
        this.activity.finish();
    }

    public ProfileBackPressedCallback(ProfileActivity profileActivity) {
        // Passing true enables the callback immediately, so it intercepts back presses as soon as
        // it is registered.
        super(true);
        this.activity = profileActivity;
    }
}
