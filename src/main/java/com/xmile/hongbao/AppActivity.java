package com.xmile.hongbao;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {

    public static AppActivity instance;
    public static AppActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        activity = this;
    }
}
