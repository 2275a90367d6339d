package com.dortarix.kioskhelper.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class Tools {

    private static boolean collapseActive;

    //Remove status bar block
    public static void unblockStatusBarView(Context view, View disableStatusBarView) {
        try {
            WindowManager manager = (WindowManager) view.getSystemService(Context.WINDOW_SERVICE);
            manager.removeView(disableStatusBarView);
            collapseActive = false;
        } catch (IllegalArgumentException ignored) {
            // The view was not attached (e.g. already removed)
        }
    }

    private static boolean isSystemApp(Context context, String str) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(str, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
        return (applicationInfo.flags & 129) != 0;
    }

    public static View blockStatusBarView(Context context, int height) {
        WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        Activity act = (Activity) context;

        int mStatusBarHeight = 0;

        int resId = act.getResources().getIdentifier("status_bar_height", "dimen", "android");

        // -2 means "use the system status bar height"
        if (resId > 0 && height == -2) {
            mStatusBarHeight = act.getResources().getDimensionPixelSize(resId);
        } else {
            mStatusBarHeight = height;
        }

        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                mStatusBarHeight,
                0,
                0,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
        );
        localLayoutParams.gravity = Gravity.TOP;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        View view = new CustomViewGroup(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            collapseActive = true;
            view.post(createCollapseRunnable(context, view, 20));
        }

        try {
            manager.addView(view, localLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            // not blocked: stop collapsing and hand back no view
            collapseActive = false;
            return null;
        }

        return view;
    }

    public static Runnable createCollapseRunnable(final Context window, final View view, final int delayMillis) {
        return new Runnable() {
            @Override
            public void run() {
                if (!collapseActive) {
                    return;
                }
                collapseStatusBar(window);
                view.postDelayed(this, delayMillis);
            }
        };
    }

    private static class CustomViewGroup extends FrameLayout {
        public CustomViewGroup(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return true;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {

        }
    }

    public static void collapseStatusBar(Context window) {
        try {
            Object sbservice = window.getSystemService("statusbar");
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            Method showStatus;
            if (Build.VERSION.SDK_INT >= 17) {
                showStatus = statusbarManager.getMethod("collapsePanels");
            } else {
                showStatus = statusbarManager.getMethod("collapse");
            }
            showStatus.setAccessible(true);
            showStatus.invoke(sbservice);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
