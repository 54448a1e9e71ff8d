package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: the SDK manager, asked for the buyer id of a server-to-server bid
 * (one random id per run).
 */
public final class GDTAdSdk {

    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static final class Manager {

        private final String buyerId = UUID.randomUUID().toString();

        public String getBuyerId(Map<String, Object> extra) {
            return buyerId;
        }
    }
}
