package com.telmeno.core;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;

import unnamed.StringDecoder;

public class HostNetController extends BaseNetController {

    public HostNetController(Context context) {
        super(context);
    }

    @Override
    protected String getHost() {
        if (AdCoreContext.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
