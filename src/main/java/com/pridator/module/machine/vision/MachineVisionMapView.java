/*
 * Fills a base map view with a map created by CustomMapView, initialises MogoMap with that map and
 * starts its lifecycle. The 2D and VR display switches are overridden with empty bodies.
 */
package com.pridator.module.machine.vision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pridator.map.IMogoMapView;
import com.pridator.map.MogoBaseMapView;
import com.pridator.map.MogoMap;
import com.pridator.map.impl.custom.CustomMapView;
import com.pridator.utils.logger.Logger;

public class MachineVisionMapView extends MogoBaseMapView{

    private static final String TAG = "MachineVisionMapView";

    public MachineVisionMapView(Context context) {
        this(context,null);
    }

    public MachineVisionMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors pass through to this one, with null attributes and a style of 0 as
     * defaults.
     */
    public MachineVisionMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addDleMaps() {
        //创建IMogoMapView实例
        IMogoMapView machineMapView = new CustomMapView().create(getContext());
        //添加IMogoMapView实例中保存的MapView对象
        if (machineMapView != null) {
            // The map fills this view. If creation fails, the failure is logged and no map is set up.
            View mapView = machineMapView.getMapView();
            if (mapView != null) {
                addView(mapView,new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }else {
                Logger.e(TAG,"create MapView instance failed.");
            }
        }else{
            Logger.e(TAG,"create IMogoMapView instance failed.");
            // Only a null IMogoMapView ends setup here. When getMapView returns null, the error is
            // logged and execution still goes on to store the instance and initialise MogoMap.
            return;
        }
        //保存
        mMapView = machineMapView;
        // mMapView is inherited from MogoBaseMapView. MogoMap is initialised with the map held by
        // the instance that was just created.
        MogoMap.getInstance().init(getContext(), mMapView.getMap());

        //调用相关生命方法
        onCreate(null);

        // The call is posted to this view's queue, so showing the user's location waits 1000 ms
        // after onCreate.
        postDelayed(() -> getMap().getUIController().showMyLocation(true),1000);

    }

    /**
     * Both display switches ignore their arguments and do nothing.
     */
    @Override
    public void display2DMap(boolean invokeCreateAuto, boolean invokeResumeAuto) {

    }

    @Override
    public void displayVRMap(boolean invokeCreateAuto, boolean invokeResumeAuto) {

    }



}
