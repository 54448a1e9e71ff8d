package com.telmeno.core.base.utils;

/** Protobuf setters refuse null: these give them a value. */
public final class ProtobufUtils {

    private ProtobufUtils() {
    }

    /**
     * Null becomes ""; any other value passes through unchanged.
     */
    public static String toNonNullString(String value) {
        return value == null ? "" : value;
    }
}
