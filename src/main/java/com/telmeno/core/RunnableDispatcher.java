package com.telmeno.core;

import com.telmeno.core.adcore.core.AdCoreContext;

public class RunnableDispatcher {
    private static Filter<Runnable> runnableFilter;

    public static boolean post(Runnable run) {
        if (run != null) {
            if (runnableFilter == null) {
                if (AdCoreContext.getConfig()!=null && AdCoreContext.getConfig().getRunnableFilterClass() != null) {
                    try {
                        runnableFilter = (Filter<Runnable>) AdCoreContext.getConfig().getRunnableFilterClass().newInstance();
                    } catch (Exception e) {
                    }
                }
            }
            if (runnableFilter != null) {
                return runnableFilter.accept(run);
            }

        }
        return false;
    }
}
