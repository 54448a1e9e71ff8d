/*
 * An AdLoaderPool whose source type is the string given to the constructor, returned unchanged.
 */
package com.telmeno.core;

public class SourceLoadGate extends AdLoaderPool {
    private final String sourceType;

    public SourceLoadGate(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }
}
