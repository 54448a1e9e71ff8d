package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class StatisticsUtil {
    public static String insertAdPathToLaunchJson(String data, SceneAdPath adPath) {
        String jsonStr = data;
        try {
            JSONObject root = new JSONObject(data);
            JSONObject launchParams = root.optJSONObject(StringDecoder.decode(""));

            if (launchParams == null) {
                launchParams = new JSONObject();
            }

            launchParams.put(StringDecoder.decode(""), adPath.getActivityEntrance());
            launchParams.put(StringDecoder.decode(""), adPath.getActivitySource());

            root.put(StringDecoder.decode(""), launchParams);
            jsonStr = root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    public static String insertAdPathToUrl(String url, SceneAdPath adPath) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder= Uri.parse(url).buildUpon();
        String entrance = adPath.getActivityEntrance();
        builder.appendQueryParameter(StringDecoder.decode(""), entrance);
        String source = adPath.getActivitySource();
        builder.appendQueryParameter(StringDecoder.decode(""), source);
        return builder.toString();
    }
}
