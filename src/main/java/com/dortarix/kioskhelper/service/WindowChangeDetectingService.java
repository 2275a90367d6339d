/*
 * Enforces a list of allowed activities. An accessibility service watches window state changes,
 * and when an activity that is not allowed comes up it sends the user home or brings an allowed
 * activity back to the front. It reads its settings from the default SharedPreferences on every
 * event (monitorActivity, kiosk_block_mode, allowedActivity, fallbackActivity), so another
 * component can change them at any time without restarting the service. Events are ignored while
 * disable-kiosk.txt exists on external storage. Monitoring is turned off in preferences once this
 * app is no longer the default home app.
 */
package com.dortarix.kioskhelper.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Monitor Window Change to detect when a forbidden app is started.
 */
public class WindowChangeDetectingService extends AccessibilityService {
    /**
     * Any stored mode other than these two means a blocked activity only triggers the
     * FORCE_TO_FRONT broadcast.
     */
    public static final int BLOCKMODE_HOME = 1;
    public static final int BLOCKMODE_ACTIVITY = 2;
    private static final boolean D = false;
    private static final String TAG = WindowChangeDetectingService.class.getSimpleName();
    /**
     * The path is resolved once, when the class loads.
     */
    private static final File disableFile = new File(Environment.getExternalStorageDirectory(), "disable-kiosk.txt");
    /**
     * When set, activities are started from this context without NEW_TASK; when null, the
     * application context is used, which needs NEW_TASK.
     */
    private static Context activityContext = null;
    /**
     * Kept in memory only, so after the service restarts it is null, and the stored fallback is
     * used until an allowed activity is seen.
     */
    private ComponentName lastAllowed;
    private int blockMode = BLOCKMODE_ACTIVITY;

    public static void setActivityContext(Context context) {
        WindowChangeDetectingService.activityContext = context;
    }

    /**
     * This runtime config narrows events to window state changes; from API 16 it also includes
     * views marked not important for accessibility.
     */
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        AccessibilityServiceInfo config = new AccessibilityServiceInfo();
        config.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        config.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            config.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        }
        this.setServiceInfo(config);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The mode is read again on every event, so a new setBlockMode value applies to the
            // next window change.
            blockMode = preferences.getInt("kiosk_block_mode", BLOCKMODE_ACTIVITY);
            boolean monitor = preferences.getBoolean("monitorActivity", false);
            if (!monitor) {
                return;
            }
            if (disableFile.exists()) {
                return;
            }
            // Uses apply, so the preference write finishes in the background while the service
            // stops acting on this event.
            if (!isDefaultLauncher()) {
                // We are not the default launcher anymore, stop monitoring
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("monitorActivity", false);
                edit.apply();
                return;
            }
            // Events with no package or class cannot be turned into a ComponentName, so they are
            // skipped.
            if (event.getPackageName() == null || event.getClassName() == null) {
                return;
            }

            ComponentName componentName = new ComponentName(event.getPackageName().toString(), event.getClassName().toString());
            ComponentName any = new ComponentName(event.getPackageName().toString(), "*");
            // Windows that do not resolve to an activity, such as dialogs or system panels, return
            // null and are ignored: they are neither blocked nor recorded as lastAllowed.
            ActivityInfo activityInfo = tryGetActivity(componentName);
            boolean isActivity = activityInfo != null;
            if (isActivity) {
                // Own package is always allowed, otherwise check Package/Activity and Package/*
                boolean allowed = getApplicationContext().getPackageName().equals(componentName.getPackageName());
                if (!allowed) {
                    Set<String> allowedSet = preferences.getStringSet("allowedActivity", new HashSet<String>());
                    allowed = allowedSet.contains(componentName.flattenToString());
                    if (!allowed) {
                        allowed = allowedSet.contains(any.flattenToString());
                    }
                }
                if (!allowed) {
                    // Try to pop the top to foreground
                    getApplicationContext().sendBroadcast(new Intent("com.dortarix.kioskhelper.intent.FORCE_TO_FRONT"));

                    try {
                        String fallbackActivity = null;
                        // The fallback is stored in flattenToString form "pkg/cls", so splitting
                        // on "/" gives the package and the class. A missing or malformed value
                        // throws, and the catch turns it into null.
                        ComponentName compName = lastAllowed;
                        if (compName == null) {
                            try {
                                // Fall back to the stored fallback activity
                                fallbackActivity = preferences.getString("fallbackActivity", null);
                                String[] split = fallbackActivity.split("/");
                                compName = new ComponentName(split[0], split[1]);

                            } catch (Exception e) {
                                compName = null;
                            }
                        }

                        int blockMode = this.blockMode;

                        // The recents screen always gets BLOCKMODE_ACTIVITY, even when home mode
                        // is configured.
                        if (componentName.equals(new ComponentName("com.android.systemui", "com.android.systemui.recents.RecentsActivity"))) {
                            blockMode = BLOCKMODE_ACTIVITY;
                        }

                        if (blockMode == BLOCKMODE_HOME) {
                            Log.i(TAG, componentName.flattenToString() + " is NOT allowed! Send HOME action");
                            // performGlobalAction exists only from API 16; below that, home mode
                            // does nothing beyond the broadcast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                performGlobalAction(GLOBAL_ACTION_HOME);
                            }
                        } else if (blockMode == BLOCKMODE_ACTIVITY) {
                            // REORDER_TO_FRONT brings an existing instance of the target forward
                            // instead of stacking a new one.
                            if (compName != null) {
                                // Bring to front
                                Intent intent = new Intent();
                                intent.setComponent(compName);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                if (activityContext != null) {
                                    activityContext.startActivity(intent);
                                } else {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplication().startActivity(intent);
                                }
                            } else {
                                Log.i(TAG, componentName.flattenToString() + " is NOT allowed but we don't have anything to start!");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Only allowed activities are recorded, so the restart target is always the
                    // last activity that passed the check.
                    lastAllowed = componentName;
                }
            }
        }
    }

    private ActivityInfo tryGetActivity(ComponentName componentName) {
        try {
            return getPackageManager().getActivityInfo(componentName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Resolves the HOME intent with MATCH_DEFAULT_ONLY. If no default is set, the system chooser
     * resolves instead, so the packages differ and the result is false; any exception also gives
     * false.
     */
    private boolean isDefaultLauncher() {
        try {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo resolveInfo = getPackageManager().resolveActivity(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
            String currentLauncherPackage = resolveInfo.activityInfo.packageName;
            return getPackageName().equals(currentLauncherPackage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onInterrupt() {
        // do nothing
    }
}
