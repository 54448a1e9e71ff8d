package com.telmeno.core.base.services.base;

import android.app.Application;

/** A service of the SDK's registry ({@code ModuleService}): created once and started with the Application. */
public interface IModuleService {
    /**
     * BaseModuleService stores the argument for its subclasses.
     */
    void init(Application application);
}
