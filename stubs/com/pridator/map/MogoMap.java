// Stand-in for the maker's map renderer, which is not served: the app-wide holder of the map.
package com.pridator.map;

import android.content.Context;

public class MogoMap {

    private static final MogoMap sInstance = new MogoMap();

    private MogoMapObject mMap;

    public static MogoMap getInstance() {
        return sInstance;
    }

    public void init(Context context, MogoMapObject map) {
        mMap = map;
    }

    public MogoMapObject getMap() {
        return mMap;
    }
}
