// Stand-in for the maker's map renderer, which is not served: the custom map shows a plain
// coloured view in place of map tiles.
package com.pridator.map.impl.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.pridator.map.IMogoMapView;
import com.pridator.map.MogoMapObject;

public class CustomMapView implements IMogoMapView {

    private View mView;
    private final MogoMapObject mMap = new MogoMapObject();

    public IMogoMapView create(Context context) {
        mView = new View(context);
        mView.setBackgroundColor(Color.rgb(0x2E, 0x5E, 0x8C));
        return this;
    }

    @Override
    public View getMapView() {
        return mView;
    }

    @Override
    public MogoMapObject getMap() {
        return mMap;
    }
}
