/*
 * Reports an ad error to the commerce SDK service. It sends a JSON body with result code, message,
 * scene, placement id and ad position id, and passes the server's answer to the caller's
 * listeners.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.IServerFunName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计的服务器上报：广告错误
 */
public class AdStatUploader extends BaseNetController {

    public AdStatUploader(Context context) {
        super(context);
    }

    public void uploadAdError(int errorCode, String errorMsg, String sceneId, String adId, String adPos,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(IStatisticsConstant.PROPERTIES_AD.RESULT_CODE, errorCode);
            params.put(IStatisticsConstant.PROPERTIES_AD.RESULT_INFO, errorMsg);
            params.put(IStatisticsConstant.PROPERTIES_AD.AD_SCENE, sceneId);
            params.put(IStatisticsConstant.PROPERTIES_AD.PLACEMENT_ID, adId);
            params.put(IStatisticsConstant.PROPERTIES_AD.ADPOS_ID, adPos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL comes from the base controller's getUrl for the ad-error API path; success and
        // failure go to the caller's listeners.
        requestBuilder()
                .Url(getUrl(BaseConstants.API.ERROR_AD))
                .Json(params)
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }

    /**
     * Overrides the base controller's service name with the commerce SDK service.
     */
    @Override
    protected String getFunName() {
        return IServerFunName.COMMERCE_SDK_SERVICE;
    }
}
