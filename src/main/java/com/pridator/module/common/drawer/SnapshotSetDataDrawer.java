/*
 * Keeps one shared drawer that marks each object of a snapshot set on the map and remembers its
 * own markers, so clearing removes only those and never markers added by others; synchronization
 * keeps concurrent calls from interleaving their clear and add steps.
 */
package com.pridator.module.common.drawer;

import com.pridator.map.MogoMap;
import com.pridator.map.MogoMapObject;
import com.pridator.module.common.entity.MogoSnapshotSetData;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws snapshot sets as markers on the map that MogoMap holds.
 */
public class SnapshotSetDataDrawer {

    private static final SnapshotSetDataDrawer sInstance = new SnapshotSetDataDrawer();

    private final List<MogoMapObject.Marker> mMarkers = new ArrayList<>();

    public static SnapshotSetDataDrawer getInstance() {
        return sInstance;
    }

    /**
     * One marker per object; with clear, the markers drawn before are removed first. Nothing is
     * drawn while MogoMap holds no map.
     */
    public synchronized void renderSnapshotData(MogoSnapshotSetData data, boolean clear) {
        // Clearing runs before the map check, so old markers are removed even when no map exists.
        if (clear) {
            for (MogoMapObject.Marker marker : mMarkers) {
                marker.remove();
            }
            mMarkers.clear();
        }
        MogoMapObject map = MogoMap.getInstance().getMap();
        if (map == null) {
            return;
        }
        // data must not be null, since its objects list is read directly; without clear, the new
        // markers are added beside the old ones.
        for (MogoSnapshotSetData.SnapshotObject object : data.objects) {
            mMarkers.add(map.addMarker(object.latitude, object.longitude));
        }
    }
}
