/*
 * One debug menu entry, fixed at creation: the activity that hosts it, its row title and the
 * action that runs when the row is chosen.
 */
package com.telmeno.core.debugtools.model;

import android.app.Activity;

/** One entry of the debug tool menu: a title and what choosing it does. */
public class DebugModel {
    private final Activity activity;
    private final String title;
    private final Runnable action;

    private DebugModel(Activity activity, String title, Runnable action) {
        this.activity = activity;
        this.title = title;
        this.action = action;
    }

    public static DebugModel newDebugModel(Activity activity, String title, Runnable action) {
        return new DebugModel(activity, title, action);
    }

    public Activity getActivity() {
        return activity;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Runs the action on the caller's thread, which is the dialog's click thread from
     * DebugToolManager.
     */
    public void run() {
        action.run();
    }
}
