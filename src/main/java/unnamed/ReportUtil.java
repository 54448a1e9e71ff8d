package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xmile.hongbao.data.DadianPointBean;
import com.xmile.hongbao.utils.XmLogger;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtil {
    public static void reportEvent(String event, String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, value);

            reportByShenCe(event, jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportEventWithProps(String event, String key1, String value1, String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key1, value1);
            jsonObject.put(key, value);

            reportByShenCe(event, jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void reportByShenCe(String event, JSONObject jsonObject) {
        boolean isBlock = false;
        JSONObject remoteConfig = ConfigManager.getInstance().getConfig(null);
        try {
            if (remoteConfig != null && remoteConfig.has("DaDian_Point")){
                Type userListType = new TypeToken<List<DadianPointBean>>() {
                }.getType();
                List<DadianPointBean> remoteBean = new Gson().fromJson(remoteConfig.getString("DaDian_Point"), userListType);
                if (remoteBean != null && remoteBean.size() > 0) {
                    for (int i = 0; i < remoteBean.size(); i++) {
                        if (remoteBean.get(i).getEventName().equals(event) && remoteBean.get(i).getEventProp() != null && remoteBean.get(i).getEventProp().size() > 0) {
                            for (String property : remoteBean.get(i).getEventProp()) {
                                if (jsonObject != null && jsonObject.has(property)) {
                                    jsonObject.remove(property);
                                }
                            }
                            if (jsonObject.toString().equals("{}")) {
                                isBlock = true;
                            }
                        } else if (remoteBean.get(i).getEventName().equals(event) && (remoteBean.get(i).getEventProp() == null || remoteBean.get(i).getEventProp().size() == 0)) {
                            isBlock = true;
                        }
                    }
                }
            }

            if (!isBlock) {
                XmLogger.log("ReportUtil::reportByShenCe->" + event + ": jsonObject：" + (jsonObject != null ? jsonObject.toString() : "null"));
            } else {
                XmLogger.log("ReportUtil" + "屏蔽打点::reportByShenCe->" + event + ": jsonObject：" + (jsonObject != null ? jsonObject.toString() : "null"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
            XmLogger.log("ReportUtil" + e.getMessage());
        }
    }
}
