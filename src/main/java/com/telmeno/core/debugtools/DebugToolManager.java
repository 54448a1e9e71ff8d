/*
 * Collects debug models in insertion order and shows their titles as one list dialog; choosing a
 * row runs the model at that index.
 */
package com.telmeno.core.debugtools;

import android.app.AlertDialog;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/** The debug tool menu: a list dialog of its models; choosing one runs it. */
public class DebugToolManager {
    private final List<DebugModel> models = new ArrayList<>();

    public DebugToolManager addModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public AlertDialog show() {
        // An empty menu shows nothing, and callers get null instead of a dialog.
        if (models.isEmpty()) {
            return null;
        }
        String[] titles = new String[models.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = models.get(i).getTitle();
        }
        // The first model's activity hosts the whole dialog, so every model is expected to share
        // one activity.
        AlertDialog dialog = new AlertDialog.Builder(models.get(0).getActivity())
                .setItems(titles, (d, which) -> models.get(which).run())
                .create();
        dialog.show();
        return dialog;
    }
}
