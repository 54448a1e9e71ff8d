/*
 * Runnable that makes one data-report RPC through the uploader's client and stores the outcome in
 * the static DataReportUploader.result, where code that started it can read the result once run
 * returns.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

class DataReportUploadTask implements Runnable {

    final DataReportUploader uploader;
    final DataReportRequest request;

    DataReportUploadTask(DataReportUploader uploader, DataReportRequest request) {
        this.uploader = uploader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            DataReportUploader.result = this.uploader.client.reportData(this.request);
        } catch (Throwable e) {
            // Any Throwable becomes a failed result whose resultCode carries the stack trace, so
            // result is assigned on both paths.
            DataReportUploader.result = new DataReportResult();
            DataReportUploader.result.success = false;
            DataReportUploader.result.resultCode = "static data rpc upload error, " + StackTraceUtils.toString(e);
            new StringBuilder("rpc failed:").append(StackTraceUtils.toString(e));
        }
    }
}
