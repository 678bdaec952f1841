/*
 * Keeps a floating map overlay in a window manager view for as long as clients are bound, and
 * takes snapshot data through a binder. onBind and onRebind build and show the overlay and
 * register its map view with the shared MachineVisionMapViewHandler. onUnbind dismisses the
 * overlay and destroys that map view. Clicks on the overlay switch it between a small and a big
 * size and position. Binder calls pass snapshot data to the handler and post visibility changes to
 * the UI thread. onDestroy releases the handler singleton.
 */
package com.pridator.module.machine.vision;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridator.module.common.entity.MogoSnapshotSetData;
import com.pridator.module.common.machinevision.IMachineVisionInterface;
import com.pridator.module.common.wm.WindowManagerView;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.logger.Logger;

public class MachineVisionMapService extends Service {

    private static final String TAG = "MachineVisionMapService";

    private WindowManagerView mMachineVisionMapViewManager;
    private MachineVisionMapView mMapView;
    private View mRootView;
    private View mClickView;
    private IBinder mBinder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        mBinder = new MachineVisionMapServiceBinder();
        // The overlay is built only here and in onRebind. onCreate does nothing, so a service that
        // has been started but never bound shows no overlay.
        addMachineVisionMapView();
        Logger.d(TAG, "onBind");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The manager is nulled afterwards, so a later onDestroy skips dismissing it a second
        // time.
        if (mMachineVisionMapViewManager != null && mMachineVisionMapViewManager.isShowing()) {
            mMachineVisionMapViewManager.dismiss();
        }
        MachineVisionMapViewHandler.getInstance().destroyMapView();
        mMachineVisionMapViewManager = null;
        Logger.d(TAG, "onUnbind");
        // Returning true asks the system to call onRebind for later binds, and onRebind rebuilds
        // the overlay that was dismissed here.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        addMachineVisionMapView();
        Logger.d(TAG, "onRebind");
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Small while the window is at the small-view position, where each new window is placed. Each
     * click flips it.
     */
    private boolean isSmall = true;


    private void addMachineVisionMapView() {
        // Every new window is placed at the small-view position, so the toggle state is reset to
        // match it.
        isSmall = true;
        // The window starts at WRAP_CONTENT, so its initial size comes from the inflated layout.
        // Its position comes from the small-view dimensions.
        mMachineVisionMapViewManager = new WindowManagerView.Builder(getApplicationContext())
                .contentView(R.layout.module_mvision_layout_view)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .position(getResources().getDimensionPixelOffset(R.dimen.module_mvision_view_x), getResources().getDimensionPixelOffset(R.dimen.module_mvision_view_y))
                .gravity(Gravity.LEFT | Gravity.TOP)
                .showInWindowManager();
        mRootView = mMachineVisionMapViewManager.findViewById(R.id.module_mvision_map_root);
        mClickView = mMachineVisionMapViewManager.findViewById(R.id.module_mvision_map_click);
        mMapView = (MachineVisionMapView) mMachineVisionMapViewManager.findViewById(R.id.module_mvision_map_view);

        /* 初始化 mMachineVisionMapView  */
        MachineVisionMapViewHandler.getInstance().setMachineVisionMapView(mMapView);
        mMachineVisionMapViewManager.show();


        // Each click flips isSmall and applies the matching dimensions. From a new window, the
        // first click applies the big width, height, x and y and sets isSmall to false. The second
        // click restores the small values.
        mClickView.setOnClickListener(v -> {
            int width;
            int height;
            int x;
            int y;
            if (isSmall) {
                isSmall = false;
                width = getResources().getDimensionPixelSize(R.dimen.module_mvision_big_view_width);
                height = getResources().getDimensionPixelSize(R.dimen.module_mvision_big_view_height);
                x = getResources().getDimensionPixelSize(R.dimen.module_mvision_big_view_x);
                y = getResources().getDimensionPixelSize(R.dimen.module_mvision_big_view_y);
            } else {
                isSmall = true;
                width = getResources().getDimensionPixelSize(R.dimen.module_mvision_view_width);
                height = getResources().getDimensionPixelSize(R.dimen.module_mvision_view_height);
                x = getResources().getDimensionPixelSize(R.dimen.module_mvision_view_x);
                y = getResources().getDimensionPixelSize(R.dimen.module_mvision_view_y);
            }
            // The root, the click layer and the map view all get the same width and height, so the
            // click layer stays the size of the map in both states.
            mRootView.getLayoutParams().width = width;
            mRootView.getLayoutParams().height = height;
            // Changing the fields of the existing params does not request a layout by itself.
            // Passing the params back through setLayoutParams does.
            mRootView.setLayoutParams(mRootView.getLayoutParams());

            mClickView.getLayoutParams().width = width;
            mClickView.getLayoutParams().height = height;
            mClickView.setLayoutParams(mClickView.getLayoutParams());

            mMapView.getLayoutParams().width = width;
            mMapView.getLayoutParams().height = height;
            mMapView.setLayoutParams(mMapView.getLayoutParams());

            mMachineVisionMapViewManager.exchangeSizeAndPosition(width,height,x,y);
            Logger.d(TAG, "zoom out map view");
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release clears the singleton, so the next getInstance builds a new handler with no
        // registered map view.
        MachineVisionMapViewHandler.getInstance().release();
        // If onUnbind has already nulled the manager, both the dismissal and the clearing of the
        // view fields are skipped.
        if (mMachineVisionMapViewManager != null) {
            mMachineVisionMapViewManager.dismiss();
            mRootView = null;
            mClickView = null;
            mMapView = null;
        }
    }

    public class MachineVisionMapServiceBinder extends IMachineVisionInterface.Stub {

        private static final String TAG = "MachineVisionMapServiceBinder";

        @Override
        public void postData(MogoSnapshotSetData data) throws RemoteException {
            Logger.d(TAG, "current Thread：%s", Thread.currentThread().getName());
            // The handler drops the data when it is null or when no map view has been registered
            // yet.
            MachineVisionMapViewHandler.getInstance().renderSnapshotSetData(data);
        }

        @Override
        public void linkToDeath(@NonNull DeathRecipient recipient, int flags) {
            super.linkToDeath(recipient, flags);
        }

        @Override
        public boolean unlinkToDeath(@NonNull DeathRecipient recipient, int flags) {
            return super.unlinkToDeath(recipient, flags);
        }

        @Override
        public void hideViewIfExist() throws RemoteException {
            // The outer check skips posting when there is no view. The check inside the posted
            // task runs again because onDestroy can null mRootView before that task runs.
            if (mRootView != null) {
                Logger.d(TAG, "hideViewIfExist");
                UiThreadHandler.post(() -> {
                    if (mRootView != null) {
                        mRootView.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public void showViewIfExist() throws RemoteException {
            // Mirrors hideViewIfExist: it checks before posting and again inside the posted task.
            if (mRootView != null) {
                Logger.d(TAG, "showViewIfExist");
                UiThreadHandler.post(() -> {
                    if (mRootView != null) {
                        mRootView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

}
