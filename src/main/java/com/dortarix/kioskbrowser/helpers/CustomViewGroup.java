/*
 * A FrameLayout whose onLayout is empty, so its children are never positioned, and which claims
 * every touch gesture, so touches go to its own onTouchEvent.
 */
package com.dortarix.kioskbrowser.helpers;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class CustomViewGroup extends FrameLayout {

    public CustomViewGroup(Context context) {
        super(context);
    }

    // Consumes all touch events so they never reach the children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }
}
