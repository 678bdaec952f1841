/*
 * Shows an inflated layout in a separate overlay window of the system WindowManager. The Builder
 * gathers layout id, size, position and gravity, and showInWindowManager only builds the object;
 * show() then adds the window and dismiss() removes it. mShowing ties these together: it keeps
 * addView and removeView from running twice, and it decides whether a size change is pushed at
 * once or kept for the next show().
 */
package com.pridator.module.common.wm;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * A view floating over other apps in its own window of the system WindowManager.
 */
public class WindowManagerView {

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private final View mContentView;
    private boolean mShowing;

    private WindowManagerView(Builder builder) {
        mWindowManager = (WindowManager) builder.mContext.getSystemService(Context.WINDOW_SERVICE);
        // Inflating with a null parent drops the layout root's own layout parameters, so the
        // window's size comes only from mParams.
        mContentView = LayoutInflater.from(builder.mContext).inflate(builder.mLayoutId, null);
        // An overlay window type needs the overlay permission; not focusable means the window
        // takes no key input and touches outside it reach the windows behind.
        mParams = new WindowManager.LayoutParams(builder.mWidth, builder.mHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = builder.mGravity;
        mParams.x = builder.mX;
        mParams.y = builder.mY;
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void show() {
        if (!mShowing) {
            mWindowManager.addView(mContentView, mParams);
            mShowing = true;
        }
    }

    public void dismiss() {
        if (mShowing) {
            mWindowManager.removeView(mContentView);
            mShowing = false;
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * While hidden, only mParams changes, and the next show() uses it.
     */
    public void exchangeSizeAndPosition(int width, int height, int x, int y) {
        mParams.width = width;
        mParams.height = height;
        mParams.x = x;
        mParams.y = y;
        if (mShowing) {
            mWindowManager.updateViewLayout(mContentView, mParams);
        }
    }

    public static class Builder {

        private final Context mContext;
        private int mLayoutId;
        private int mWidth;
        private int mHeight;
        private int mX;
        private int mY;
        private int mGravity;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder contentView(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder position(int x, int y) {
            mX = x;
            mY = y;
            return this;
        }

        public Builder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        /**
         * Inflates the content view for the window; show() then adds it.
         */
        public WindowManagerView showInWindowManager() {
            return new WindowManagerView(this);
        }
    }
}
