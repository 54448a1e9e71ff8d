package com.telmeno.core;

public class NamedItem extends AdLoaderPool {
    private final String name;

    public NamedItem(String placement) {
        this.name = placement;
    }

    @Override
    public String getPlacement() {
        return name;
    }
}
