/*
 * Tests that the phone-permission explainer, opened with icon PHONE, checks CALL_PHONE as soon as
 * it starts. It finishes on its own once the permission is granted, and stays open while the
 * permission is denied. Each test sets the permission before open(), because open() runs the whole
 * startup and drains the main looper before returning.
 */
package com.lantarel.CitasClient.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lantarel.CitasClient.activitys.permisos.PermissionInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone-permission explainer stays up until the permission is granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionInformationActivityTest {

    /**
     * Builds the same Intent BarberShopActivity sends when the call permission is missing.
     */
    private static PermissionInformationActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionInformationActivity.class)
                .putExtra("icon", "PHONE");
        PermissionInformationActivity activity = Robolectric.buildActivity(PermissionInformationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void staysOpenWithoutThePermission() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        assertFalse(open().isFinishing());
    }

    @Test
    public void closesOnceThePermissionIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(open().isFinishing());
    }
}
