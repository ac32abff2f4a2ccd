/*
 * Tests the screen that lists a client's penalties at demo-salon. Setup signs in and seeds one
 * appointment c0 with stylist Ana, plus one active penalty p0 that points at c0. openList() opens
 * the screen with the salon id and verBarberosAlCerrar set to true. The tests cover the text of
 * the penalty cell, the loading dialog closing when the appointment is gone, and the result the
 * back button returns.
 */
package com.lantarel.CitasClient.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.PenaltiesOfUserActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list of the user's penalties at a salon. */
@RunWith(RobolectricTestRunner.class)
public class PenaltiesOfUserActivityTest {

    @Before
    public void signInWithOneMissedAppointment() {
        System.setProperty("citas.seedData", "stubs/seed/demo.json");
        FirebaseDatabase.reset();
        FirebaseAuth.reset();
        FirebaseAuth.createAccount("cliente@example.com", "secreto1", true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("cliente@example.com", "secreto1");
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The service price 15.5 is what the cell's total shows, "Total: 15.5 €". The time of 30
        // is stored as a long.
        Map<String, Object> service = new HashMap<>();
        service.put("name", "Corte de pelo");
        service.put("price", 15.5);
        service.put("time", 30L);
        Map<String, Object> cita = new HashMap<>();
        // Only the time part of the cell's date line is asserted exactly: it ends with " -
        // 10:30h".
        cita.put("fecha", "2026-12-01");
        cita.put("horaInicio", "10:30");
        cita.put("uidPeluquero", "stylist-ana");
        cita.put("services", java.util.Collections.singletonMap("s-corte", service));
        FirebaseDatabase.getInstance().getReference("citas/" + uid + "/c0").setValue(cita);
        Map<String, Object> penalty = new HashMap<>();
        penalty.put("isActive", true);
        // refCita holds the full database path of the appointment, and the penalty cell is filled
        // from that appointment.
        penalty.put("refCita", "citas/" + uid + "/c0");
        penalty.put("uidPeluquero", "stylist-ana");
        FirebaseDatabase.getInstance().getReference("penalties/" + uid + "/hairdressing-salons/demo-salon/p0").setValue(penalty);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * verBarberosAlCerrar is passed as true. backButtonHandsTheFlagBack expects a true
     * checkPhoneVerificationIsActive in the result.
     */
    private static PenaltiesOfUserActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PenaltiesOfUserActivity.class)
                .putExtra("idPeluqueria", "demo-salon")
                .putExtra("verBarberosAlCerrar", true);
        PenaltiesOfUserActivity list = Robolectric.buildActivity(PenaltiesOfUserActivity.class, intent).setup().get();
        idle();
        return list;
    }

    @Test
    public void listsTheMissedAppointment() {
        // Measured and laid out so that the holder at position 0 is bound. Otherwise
        // findViewHolderForAdapterPosition returns null.
        RecyclerView recycler = openList().findViewById(R.id.penalties_recycler_view);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        View cell = recycler.findViewHolderForAdapterPosition(0).itemView;
        // "Ana" comes from stylist-ana in the seed, not from the appointment.
        assertEquals("No acudiste con: Ana", ((TextView) cell.findViewById(R.id.body_edittext_cell_penalty)).getText().toString());
        assertTrue(((TextView) cell.findViewById(R.id.fechaEdittextCellPenalty)).getText().toString().endsWith(" - 10:30h"));
        assertEquals("Total: 15.5 \u20ac", ((TextView) cell.findViewById(R.id.precio_edittext_cell_penalty)).getText().toString());
    }

    @Test
    public void aPenaltyWhoseAppointmentIsGoneStillEndsTheLoading() {
        // Deletes c0, so p0 points at a missing appointment. The list must still dismiss its
        // loading dialog.
        FirebaseDatabase.getInstance().getReference("citas/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/c0").setValue(null);
        idle();
        assertFalse(openList().loadingDialogView.isShowing());
    }

    @Test
    public void backButtonHandsTheFlagBack() {
        PenaltiesOfUserActivity list = openList();
        list.findViewById(R.id.backButton).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(shadowOf(list).getResultIntent().getBooleanExtra("checkPhoneVerificationIsActive", false));
    }
}
