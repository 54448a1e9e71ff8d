package com.telmeno.core.base.services.base;

import android.app.Application;

/** Base of the registry's services: keeps the Application it was started with. */
public abstract class BaseModuleService implements IModuleService {
    /**
     * Null until init runs, so subclasses must not use it earlier.
     */
    protected Application application;

    @Override
    public void init(Application application) {
        this.application = application;
    }
}
