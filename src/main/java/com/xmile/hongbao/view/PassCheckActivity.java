package com.xmile.hongbao.view;

import android.app.Activity;
import android.os.Bundle;

import unnamed.JsBridge;

/**
 * The nature-channel step of the handshake: it hands the client-ready script (extra "backString") to the game,
 * then closes. {@link #instance} tells the handshake that it has run, so it is not started again.
 */
public class PassCheckActivity extends Activity {
    public static PassCheckActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the handshake sees that this step has run even when no script was passed.
        instance = this;
        String backString = getIntent().getStringExtra("backString");
        if (backString != null) {
            JsBridge.getInstance().invoke(backString);
        }
        // Closes at once, with or without a script. No content is ever set.
        finish();
    }
}
