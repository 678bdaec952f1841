// Stand-in for the maker's map renderer, which is not served: a map view with its map object.
package com.pridator.map;

import android.view.View;

public interface IMogoMapView {

    View getMapView();

    MogoMapObject getMap();
}
