package com.alipay.tscenter.biz.rpc.report.general.model;

/**
 * Stand-in for the Alipay security SDK's data-report request (the SDK is not in this build); the upload task only
 * passes it on.
 */
public class DataReportRequest {
}
