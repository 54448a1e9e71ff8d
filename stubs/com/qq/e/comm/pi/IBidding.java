package com.qq.e.comm.pi;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: the bidding result notices an ad object takes.
 */
public interface IBidding {

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);
}
