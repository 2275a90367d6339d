/*
 * Keeps the status bar from being pulled down by laying a view across the top of the screen in its
 * own window. On Android O and later it also collapses the status bar panels again and again
 * through reflection while that view is in place. blockStatusBarView returns the added view, and
 * the caller must keep it and later pass it to unblockStatusBarView. The static collapseActive
 * flag is shared by both methods and by the collapse runnable; clearing it ends the repost loop,
 * and because there is one flag, one unblock stops collapsing for every overlay.
 */
package com.dortarix.kioskhelper.helper;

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

    /**
     * Checked by each collapse runnable before it reschedules itself; set true just before the
     * overlay is attached on O and later, and false on removal or when attaching fails.
     */
    private static boolean collapseActive;

    //Remove status bar block
    public static void unblockStatusBarView(Context context, View disableStatusBarView) {
        // Only IllegalArgumentException is caught, which WindowManager throws for a view that is
        // not attached; in that case the line that clears collapseActive is skipped.
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.removeView(disableStatusBarView);
            collapseActive = false;
        } catch (IllegalArgumentException ignored) {
            // The view was not attached (e.g. already removed)
        }
    }

    /**
     * An unknown package yields false instead of an exception; both the preinstalled flag and the
     * updated-preinstalled flag count as a system app.
     */
    private static boolean isSystemApp(Context context, String packageName) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
        return (applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    public static View blockStatusBarView(Context context, int height) {
        WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        int statusBarHeight = 0;

        // A height of -2 with the resource found uses the system dimension in pixels; any other
        // height, such as 100, is used as 100 px. If the resource is missing, -2 is passed through
        // and WindowManager reads it as WRAP_CONTENT.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        // -2 means "use the system status bar height"
        if (resId > 0 && height == -2) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } else {
            statusBarHeight = height;
        }

        // The width fills the screen. NOT_FOCUSABLE leaves key input with the activity below,
        // NOT_TOUCH_MODAL lets touches outside the strip pass through, and LAYOUT_IN_SCREEN lets
        // the strip cover the status bar area. The window type given here is replaced just below.
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                statusBarHeight,
                0,
                0,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
        );
        localLayoutParams.gravity = Gravity.TOP;
        // From O on, apps can no longer add TYPE_SYSTEM_ERROR windows and must use
        // TYPE_APPLICATION_OVERLAY, which needs the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        View view = new CustomViewGroup(context);
        // The runnable is posted before addView; View.post queues it until the view is attached,
        // so collapsing starts once the window exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            collapseActive = true;
            view.post(createCollapseRunnable(context, view, 20));
        }

        // When the window cannot be added, the caller gets null and the collapse loop is stopped,
        // so no runnable keeps firing for a view that never shows.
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

    /**
     * Collapses the status bar, then reposts itself after delayMillis; blockStatusBarView passes
     * 20, about 50 runs a second. The flag check comes first, so a run already queued when the
     * overlay is removed exits without collapsing.
     */
    public static Runnable createCollapseRunnable(final Context context, final View view, final int delayMillis) {
        return new Runnable() {
            @Override
            public void run() {
                if (!collapseActive) {
                    return;
                }
                collapseStatusBar(context);
                view.postDelayed(this, delayMillis);
            }
        };
    }

    /**
     * Intercepts every touch meant for a child and lays out no children; it only serves as the
     * content of the blocking window.
     */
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

    /**
     * Calls the hidden StatusBarManager method on the "statusbar" service: collapsePanels from API
     * 17, collapse before that. Any failure, such as a missing method or a refused permission, is
     * printed and ignored, so the repost loop keeps running.
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusbarService = context.getSystemService("statusbar");
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            Method collapse;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                collapse = statusbarManager.getMethod("collapsePanels");
            } else {
                collapse = statusbarManager.getMethod("collapse");
            }
            collapse.setAccessible(true);
            collapse.invoke(statusbarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
