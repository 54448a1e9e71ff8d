/*
 * Lazily created singleton holding one ViewGroup: the launcher sets it in onCreate, and
 * getContainer returns null before that.
 */
package com.xmile.hongbao.view;

import android.view.ViewGroup;

/** Holds the container that banners show in; the launcher gives it. */
public class BannerContainerManager {
    private static BannerContainerManager instance;
    private ViewGroup container;

    public static BannerContainerManager getInstance() {
        if (instance == null) {
            instance = new BannerContainerManager();
        }
        return instance;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Each call replaces the held container, so a later AppActivity onCreate swaps in its own.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
