// Stand-in for the maker's map renderer, which is not served: the map keeps its markers and the
// my-location switch as plain state and draws nothing.
package com.pridator.map;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MogoMapObject {

    private final UIController mUIController = new UIController();
    private final List<Marker> mMarkers = new CopyOnWriteArrayList<>();

    public UIController getUIController() {
        return mUIController;
    }

    public Marker addMarker(double latitude, double longitude) {
        Marker marker = new Marker(latitude, longitude);
        mMarkers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return mMarkers;
    }

    public static class UIController {

        private boolean mMyLocationShown;

        public void showMyLocation(boolean show) {
            mMyLocationShown = show;
        }

        public boolean isMyLocationShown() {
            return mMyLocationShown;
        }
    }

    public class Marker {

        public final double latitude;
        public final double longitude;

        Marker(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public void remove() {
            mMarkers.remove(this);
        }
    }
}
