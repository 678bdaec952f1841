/*
 * Holds, as a lazily created singleton, the map view that the service registers. Snapshot
 * rendering is skipped while no view is registered. release clears both the instance and the view,
 * so the next getInstance starts fresh.
 */
package com.pridator.module.machine.vision;

import com.pridator.module.common.drawer.SnapshotSetDataDrawer;
import com.pridator.module.common.entity.MogoSnapshotSetData;

public class MachineVisionMapViewHandler {

    private MachineVisionMapView mMachineVisionMapView;


    private MachineVisionMapViewHandler() {

    }

    private static volatile MachineVisionMapViewHandler sInstance;

    public static MachineVisionMapViewHandler getInstance() {
        // Double-checked locking. The field is volatile, so a thread that sees a non-null instance
        // also sees it fully constructed.
        if (sInstance == null) {
            synchronized (MachineVisionMapViewHandler.class) {
                if (sInstance == null) {
                    sInstance = new MachineVisionMapViewHandler();
                }
            }
        }
        return sInstance;
    }

    public synchronized void release() {
        sInstance = null;
        mMachineVisionMapView = null;
    }

    private Object readResolve() {
        return sInstance;
    }


    public void setMachineVisionMapView(MachineVisionMapView machineVisionMapView) {
        this.mMachineVisionMapView = machineVisionMapView;
    }

    public void destroyMapView(){
        if (mMachineVisionMapView != null) {
            // The view is destroyed but its reference is kept until release or the next
            // setMachineVisionMapView.
            mMachineVisionMapView.onDestroy();
        }
    }



    public void renderSnapshotSetData(MogoSnapshotSetData data) {
        if (data == null) {
            return;
        }
        if (mMachineVisionMapView == null) { //视图还没添加
            return;
        }

        // Drawing goes through the SnapshotSetDataDrawer singleton, not the stored view. The view
        // serves only as a check that a map is present.
        SnapshotSetDataDrawer.getInstance().renderSnapshotData(data, true);
    }

}
