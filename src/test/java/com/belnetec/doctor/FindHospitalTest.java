/*
 * Tests the hospital search, which asks for location permission when it opens. When permission is
 * granted, it lists the seeded hospitals, narrows them by a province picked on a separate screen,
 * and opens a hospital's page. When it is denied, the screen explains, sends the user to the app's
 * settings and closes. The permission result is delivered by calling onRequestPermissionsResult by
 * hand with request code 1.
 */
package com.belnetec.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.belnetec.R;
import com.belnetec.activity.hospital.HospitalDetailActivity;
import com.belnetec.activity.hospital.HospitalLocationActivity;
import com.belnetec.activity.hospital.HospitalSearchTrueActivity;
import com.belnetec.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Find a hospital and open its page. */
public class FindHospitalTest extends DoctorBase {

    /**
     * Fine location comes first, matching the order in which the search screen requests them.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static HospitalSearchTrueActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.item_nav_service));
        waitFor(() -> shows(main, "找医院"));
        tap(main, "找医院");
        HospitalSearchTrueActivity search = next(main, HospitalSearchTrueActivity.class);
        // The search screen asks for location as soon as it opens.
        assertEquals(LOCATION[0], shadowOf(search).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the permission request off the queue of started activities, so it is not mistaken
        // for the next screen.
        shadowOf(search).getNextStartedActivity(); // the system's permission request
        return search;
    }

    @Test
    public void findAHospitalByProvinceAndOpenItsPage() throws Exception {
        HospitalSearchTrueActivity search = openSearch();
        // The permissions are granted on the shadow application, and then the result is delivered
        // by hand.
        shadowOf(search.getApplication()).grantPermissions(LOCATION);
        search.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shows(search, "广州妇幼生殖中心") && shows(search, "成都西部生殖医院") && shows(search, "北京生殖健康医院"));
        quiet();

        tap(search.findViewById(R.id.tv_location));
        HospitalLocationActivity place = next(search, HospitalLocationActivity.class);
        waitFor(() -> shows(place, "四川"));
        tap(place, "四川");
        // returnResult hands the chosen province back to the search, which narrows the list to the
        // one hospital seeded in 四川.
        returnResult(place, search);
        waitFor(() -> shows(search, "成都西部生殖医院") && !shows(search, "广州妇幼生殖中心") && !shows(search, "北京生殖健康医院"));

        tap(search, "成都西部生殖医院");
        HospitalDetailActivity hospital = next(search, HospitalDetailActivity.class);
        // The phone number arrives with the page's data, so it marks the page as loaded.
        waitFor(() -> shows(hospital, "028-80000002"));
        assertTrue(shows(hospital, "四川省成都市武侯区人民南路200号") && shows(hospital, "王雅琴"));
    }

    @Test
    public void aDeniedLocationLeadsToTheAppSettings() {
        HospitalSearchTrueActivity search = openSearch();
        // With both permissions denied, the screen shows a dialog instead of loading hospitals.
        search.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请开启【允许APP访问精确地理位置】权限"));
        // The positive button opens the app's details settings and finishes the search screen,
        // which never loads its list.
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(search).getNextStartedActivity().getAction());
        assertTrue(search.isFinishing());
        assertFalse(shows(search, "广州妇幼生殖中心"));
    }
}
