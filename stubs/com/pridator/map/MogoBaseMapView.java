// Stand-in for the maker's map renderer, which is not served: the base of map views; the
// subclass creates its maps in addDleMaps(). The stand-in map has no life cycle of its own.
package com.pridator.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class MogoBaseMapView extends FrameLayout {

    protected IMogoMapView mMapView;

    public MogoBaseMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addDleMaps();
    }

    protected abstract void addDleMaps();

    public MogoMapObject getMap() {
        return mMapView.getMap();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public abstract void display2DMap(boolean invokeCreateAuto, boolean invokeResumeAuto);

    public abstract void displayVRMap(boolean invokeCreateAuto, boolean invokeResumeAuto);
}
