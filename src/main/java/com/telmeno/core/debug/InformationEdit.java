package com.telmeno.core.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.telmeno.core.debugtools.model.DebugModel;

/** Debug menu entry: sets the device id that debug builds read instead of the real one. */
public class InformationEdit {

    public static DebugModel create(Activity activity) {
        return DebugModel.newDebugModel(activity, "Edit device id", () -> {
            EditText input = new EditText(activity);
            // The text goes to changeDeviceId unchecked, and only when OK is tapped. Dismissing
            // the dialog leaves the id as it was.
            new AlertDialog.Builder(activity)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> SceneadAppUtils.changeDeviceId(input.getText().toString()))
                    .show();
        });
    }
}
