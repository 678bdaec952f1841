/*
 * Declares what the host asks of a loadable module: a non-null name, a view or fragment created on
 * request, a type number, and an onDestroy call for teardown.
 */
package com.pridator.service.module;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A module that the host loads through ARouter; init(Context) comes from IProvider.
 */
public interface IMogoModuleProvider extends IProvider {

    @NonNull
    String getModuleName();

    void onDestroy();

    View createView(Context context);

    Fragment createFragment(Context context, Bundle args);

    int getType();
}
