package com.qq.e.comm.pi;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: the price of a loaded ad.
 */
public interface AdData {

    int getECPM();

    String getECPMLevel();
}
