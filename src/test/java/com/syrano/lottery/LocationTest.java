/*
 * Tests the nearby-shops map of OperationHomeActivity's location fragment. Before each test GPS is
 * enabled and the fragment opened; each test then answers the fragment's permission request, feeds
 * a GPS fix through the shadow LocationManager and checks the toasts or the map's child views,
 * found by their content descriptions.
 */
package com.syrano.lottery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrano.lottery.activity.OperationHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Nearby lottery shops on the map, from a device fix.
 */
public class LocationTest extends AppTest {

    private OperationHomeActivity home;
    private LocationManager locationManager;

    @Before
    public void openMap() {
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be enabled before the activity is built, so that location requests
        // can use it.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        home = Robolectric.buildActivity(OperationHomeActivity.class).setup().get();
        // Opens the location fragment, then runs the looper so that it is shown and has asked for
        // its permissions.
        home.openFragment(OperationHomeActivity.LOCATIONFRAGMENT);
        idle();
    }

    /** Grants the given permissions of the request and denies the others. */
    private void answerPermissions(String... granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // One result per requested permission, in the request's order: granted if it is in
        // granted, otherwise denied.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Arrays.asList(granted).contains(request.requestedPermissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Grants the permissions to the application too, so later permission checks agree with the
        // results passed to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time so that it counts as a recent fix.
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    private ViewGroup map() {
        // The map's own view is the first child of the R.id.map container; markers and the
        // own-position mark are found below it.
        return (ViewGroup) ((ViewGroup) home.findViewById(R.id.map)).getChildAt(0);
    }

    private View onMap(String description) {
        ArrayList<View> found = new ArrayList<>();
        // Searches by content description; the first match is returned, or null when nothing on
        // the map has it.
        map().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean centred(View view) {
        // True when the view's centre is within 2 px of the map's centre on both axes; with a map
        // 1000 px wide, a view at left 490 and 20 wide has its centre at 500, a distance of 0.
        return Math.abs(view.getLeft() + view.getWidth() / 2 - map().getWidth() / 2) <= 2
                && Math.abs(view.getTop() + view.getHeight() / 2 - map().getHeight() / 2) <= 2;
    }

    @Test
    public void fixCentresTheMapAndMarksShopsWithinTwoKilometres() throws Exception {
        // location alone is enough, without the phone state
        answerPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        fix(23.1375, 113.3245);
        // Waits until a shop marker is placed and the own-position mark sits at the map's centre.
        waitUntil(() -> onMap("体育西路福利彩票站") != null && centred(onMap("我的位置")));
        View shop = onMap("天河北体育彩票店");
        assertTrue(onMap("石牌东投注站") != null);
        // These two places must not be marked, while the three shops above are.
        assertEquals(null, onMap("珠江新城彩票中心"));
        assertEquals(null, onMap("正佳广场"));

        shop.performClick();
        idle();
        assertEquals("天河北体育彩票店", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("广东省广州市天河区天河北路233号", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("020-38880002", ((TextView) home.findViewById(R.id.tv_phone)).getText().toString());
        View pop = (View) home.findViewById(R.id.tv_name).getParent();
        // Tapping the popup hides it, leaving it INVISIBLE rather than removed.
        pop.performClick();
        assertEquals(View.INVISIBLE, pop.getVisibility());

        // Dragging the map moves the own-position mark off centre; the relocate button then brings
        // it back to the centre.
        drag(map(), 100, 300);
        waitUntil(() -> !centred(onMap("我的位置")));
        home.findViewById(R.id.reLocation).performClick();
        waitUntil(() -> centred(onMap("我的位置")));
    }

    @Test
    public void nothingFoundIsSaid() throws Exception {
        // Fine location alone is granted, and the fix is placed where no shop is found, which
        // gives the nothing-found toast.
        answerPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        fix(30.0, 100.0);
        waitUntil(() -> "没有搜索到结果".equals(toast()));
    }

    @Test
    public void refusedPermissionAndSdkErrorsAreSaid() {
        // Granting only the phone state denies both location permissions, which gives the
        // no-permission toast at once.
        answerPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("没有权限，请确认是否授权", toast());
        // The broadcast actions "network error" and "permission check error" each produce their
        // own error toast once the looper has run.
        home.sendBroadcast(new Intent("network error"));
        idle();
        assertEquals("网络错误，请检查网络设置", toast());
        home.sendBroadcast(new Intent("permission check error"));
        idle();
        assertEquals("key 验证出错!请在 AndroidManifest.xml 文件中检查 key 设置", toast());
    }
}
