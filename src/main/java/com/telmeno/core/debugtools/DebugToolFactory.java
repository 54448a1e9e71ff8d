/*
 * Makes a new, empty debug tool menu on each call, to be filled with addModel.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

public class DebugToolFactory {
    public static DebugToolManager create(Context context) {
        return new DebugToolManager();
    }
}
