package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Stand-in for the Alipay security SDK's data-report uploader (not in the served SDK): the RPC client that
 * {@link DataReportUploadTask} calls, and the last result the task left. The client is the SDK's server call, which
 * is not rebuilt: whoever owns the uploader hands one in.
 */
final class DataReportUploader {
    static DataReportResult result;

    final Client client;

    DataReportUploader(Client client) {
        this.client = client;
    }

    interface Client {
        DataReportResult reportData(DataReportRequest request) throws Exception;
    }
}
