package com.telmeno.core;

import com.telmeno.core.adcore.core.AdCoreContext;

public class RunnableDispatcher {
    private static Filter<Runnable> factory;

    public static boolean post(Runnable run) {
        if (run != null) {
            if (factory == null) {
                if (AdCoreContext.getConfig()!=null && AdCoreContext.getConfig().getRunnableFilterClass() != null) {
                    try {
                        factory = (Filter<Runnable>) AdCoreContext.getConfig().getRunnableFilterClass().newInstance();
                    } catch (Exception e) {
                    }
                }
            }
            if (factory != null) {
                return factory.accept(run);
            }

        }
        return false;
    }
}
