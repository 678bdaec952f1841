/*
 * Route-registered provider whose init starts MachineVisionMapService and whose onDestroy stops
 * it. The other members return null or 0.
 */
package com.pridator.module.machine.vision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridator.commons.AbsMogoApplication;

@Route(path = IMogoMachineVisionProvider.path)
public class MogoMachineVisionProvider implements IMogoMachineVisionProvider {

    private static final String TAG = "MogoMachineVisionProvider";

    private Intent mMachineVisionServiceIntent;

    @NonNull
    @Override
    public String getModuleName() {
        return null;
    }

    @Override
    public void init(Context context) {
        // The intent is kept so that onDestroy can stop the same service. If init never ran,
        // onDestroy does nothing.
        mMachineVisionServiceIntent = new Intent(context, MachineVisionMapService.class);
        // Starting the service shows no overlay by itself, because the service builds its overlay
        // only when a client binds.
        context.startService(mMachineVisionServiceIntent);
    }

    @Override
    public void onDestroy() {
        if (mMachineVisionServiceIntent != null) {
            // The stop goes through the application object instead of the context that was passed
            // to init.
            AbsMogoApplication.getApp().stopService(mMachineVisionServiceIntent);
        }
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public Fragment createFragment(Context context, Bundle args) {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }
}
