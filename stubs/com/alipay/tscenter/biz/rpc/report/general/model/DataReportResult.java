package com.alipay.tscenter.biz.rpc.report.general.model;

/**
 * Stand-in for the Alipay security SDK's data-report result (not served): whether the upload went through and why not.
 */
public class DataReportResult {
    public boolean success;
    public String resultCode;
}
