/*
 * Shows a single TextView with the package name and version code from the VersionConfig passed
 * under UpdateManager.VERSION_CONFIG_KEY.
 */
package com.xmile.hongbao.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xmile.hongbao.data.VersionConfig;

import unnamed.UpdateManager;

/** Tells the player of the newer version that the update check found. */
public class UpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VersionConfig versionConfig = (VersionConfig) getIntent().getSerializableExtra(UpdateManager.VERSION_CONFIG_KEY);
        TextView text = new TextView(this);
        // Without the extra the text stays empty; package "a.b" with version 12 reads "a.b 12".
        if (versionConfig != null) {
            text.setText(versionConfig.getPackageName() + " " + versionConfig.getVersionCode());
        }
        setContentView(text);
    }
}
