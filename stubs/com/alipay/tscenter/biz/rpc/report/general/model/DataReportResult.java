package com.alipay.tscenter.biz.rpc.report.general.model;

/**
 * Stand-in for the Alipay security SDK's data-report result (the SDK is not in this build): whether the upload went
 * through and why not.
 */
public class DataReportResult {
    public boolean success;
    public String resultCode;
}
