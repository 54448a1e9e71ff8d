/*
 * Shows the log file at BaseConstants.Path.LOG_TEST_FILE in a plain dialog over the given
 * activity. The file is read whole on the calling thread, and if it can't be read the dialog shows
 * the exception text instead.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.telmeno.core.base.common.BaseConstants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Debug page: the SDK's saved log lines. */
public class ADLogPageDebug {
    private final Activity activity;

    public ADLogPageDebug(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(BaseConstants.Path.LOG_TEST_FILE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            text = e.toString();
        }
        // Building and showing a dialog has to happen on the main thread, so show() must be called
        // there.
        new AlertDialog.Builder(activity).setMessage(text).show();
    }
}
