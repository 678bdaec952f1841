/*
 * Checks the machine-vision map service under Robolectric by calling its onBind, onUnbind,
 * onRebind and destroy directly. The results are read from the shadow WindowManager and the
 * app-wide map. Each test gets a freshly created service from the field initialisers, and @After
 * destroys it.
 */
package com.pridator.module.machine.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.WindowManager;

import com.pridator.map.MogoMap;
import com.pridator.map.MogoMapObject;
import com.pridator.module.common.entity.MogoSnapshotSetData;
import com.pridator.module.common.machinevision.IMachineVisionInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MachineVisionMapServiceTest {

    private final ServiceController<MachineVisionMapService> controller =
            Robolectric.buildService(MachineVisionMapService.class).create();
    private final MachineVisionMapService service = controller.get();
    private final Intent intent = new Intent();

    @After
    public void destroy() {
        controller.destroy();
    }

    /**
     * Lists the views added to the service's WindowManager, read from the Robolectric shadow, so a
     * shown map window counts as one entry.
     */
    private List<View> windows() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    /**
     * Stub.asInterface returns the local binder object for an in-process binder, so interface
     * calls run at once on the test thread.
     */
    private IMachineVisionInterface bind() {
        return IMachineVisionInterface.Stub.asInterface(service.onBind(intent));
    }

    /**
     * Reads coordinates in pairs, so set(1, 2, 3, 4) gives the objects (1, 2) and (3, 4); an odd
     * count throws on the missing longitude.
     */
    private static MogoSnapshotSetData set(double... coordinates) {
        MogoSnapshotSetData data = new MogoSnapshotSetData();
        for (int i = 0; i < coordinates.length; i += 2) {
            data.objects.add(new MogoSnapshotSetData.SnapshotObject(coordinates[i], coordinates[i + 1]));
        }
        return data;
    }

    /**
     * Writes each marker as latitude, comma, longitude and a space, with doubles printed as 1.0,
     * so one marker at (1, 2) gives "1.0,2.0 ".
     */
    private static String markers(MogoMapObject map) {
        StringBuilder text = new StringBuilder();
        for (MogoMapObject.Marker marker : map.getMarkers()) {
            text.append(marker.latitude).append(',').append(marker.longitude).append(' ');
        }
        return text.toString();
    }

    /**
     * Binding shows one window whose map view holds the app-wide map. Unbinding removes the
     * window, rebinding adds it again, and destroying removes it for good.
     */
    @Test
    public void bindShowsMapWindowUntilUnbindAndRebindShowsItAgain() throws Exception {
        IMachineVisionInterface api = bind();
        assertEquals(1, windows().size());
        MachineVisionMapView mapView = windows().get(0).findViewById(R.id.module_mvision_map_view);
        MogoMapObject map = MogoMap.getInstance().getMap();
        assertSame(map, mapView.getMap());
        assertEquals(1, mapView.getChildCount());
        // idle() runs only tasks already due, so my location is still off here; it turns on once
        // the clock has moved 1000 ms.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map.getUIController().isMyLocationShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(map.getUIController().isMyLocationShown());

        service.onUnbind(intent);
        assertTrue(windows().isEmpty());
        service.onRebind(intent);
        assertEquals(1, windows().size());

        controller.destroy();
        assertTrue(windows().isEmpty());
        // After destroy, a post through the old interface adds no markers to the map that MogoMap
        // then holds.
        api.postData(set(1, 2));
        assertEquals("", markers(MogoMap.getInstance().getMap()));
    }

    /**
     * Compares the window root and both child views against the given dimension resources in
     * pixels, and checks the root's window x and y the same way.
     */
    private void assertWindow(int width, int height, int x, int y) {
        Resources res = service.getResources();
        View root = windows().get(0);
        for (View view : new View[]{root, root.findViewById(R.id.module_mvision_map_click),
                root.findViewById(R.id.module_mvision_map_view)}) {
            assertEquals(res.getDimensionPixelSize(width), view.getLayoutParams().width);
            assertEquals(res.getDimensionPixelSize(height), view.getLayoutParams().height);
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        assertEquals(res.getDimensionPixelSize(x), params.x);
        assertEquals(res.getDimensionPixelSize(y), params.y);
    }

    @Test
    public void clicksFlipWindowBetweenSmallAndBig() {
        bind();
        View click = windows().get(0).findViewById(R.id.module_mvision_map_click);
        // Each click swaps size and position: the first to the big dimensions, the second back to
        // the normal ones.
        click.performClick();
        assertWindow(R.dimen.module_mvision_big_view_width, R.dimen.module_mvision_big_view_height,
                R.dimen.module_mvision_big_view_x, R.dimen.module_mvision_big_view_y);
        click.performClick();
        assertWindow(R.dimen.module_mvision_view_width, R.dimen.module_mvision_view_height,
                R.dimen.module_mvision_view_x, R.dimen.module_mvision_view_y);
    }

    @Test
    public void postedSetsReplaceMarkersAndNullIsDropped() throws Exception {
        IMachineVisionInterface api = bind();
        MogoMapObject map = MogoMap.getInstance().getMap();
        // The first set goes through a Parcel round trip, so the parcel format of
        // MogoSnapshotSetData is checked too.
        Parcel parcel = Parcel.obtain();
        set(1, 2, 3, 4).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        api.postData(MogoSnapshotSetData.CREATOR.createFromParcel(parcel));
        assertEquals("1.0,2.0 3.0,4.0 ", markers(map));
        // Each post replaces the previous markers, and posting null leaves them unchanged.
        api.postData(set(5, 6));
        assertEquals("5.0,6.0 ", markers(map));
        api.postData(null);
        assertEquals("5.0,6.0 ", markers(map));
    }

    @Test
    public void dataBeforeAnyMapViewIsDropped() throws Exception {
        MogoMapObject map = new MogoMapObject();
        // A fresh map is put into MogoMap before any binding, and the binder is built directly as
        // an inner class of the service; the set posted through it never reaches that map.
        MogoMap.getInstance().init(service, map);
        service.new MachineVisionMapServiceBinder().postData(set(1, 2));
        assertEquals("", markers(map));
    }

    @Test
    public void hideAndShowSetRootVisibilityOnUiThread() throws Exception {
        IMachineVisionInterface api = bind();
        View root = windows().get(0);
        // Hide and show are posted to the main looper, so the visibility changes only once the
        // looper runs.
        api.hideViewIfExist();
        assertEquals(View.VISIBLE, root.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.getVisibility());
        api.showViewIfExist();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.getVisibility());
    }
}
