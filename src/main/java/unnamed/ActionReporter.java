package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.xmile.hongbao.data.DadianPointBean;
import com.xmile.hongbao.utils.XmLogger;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionReporter {

    public static void reportEvent(String action, String paramKey, String paramValue) {
        try {
            JSONObject jSONObj = new JSONObject();
            jSONObj.put(paramKey, paramValue);
            reportEventWithJson(action, jSONObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportEventWithJson(String action, JSONObject jSONObj) {
        // 判断是否在打点申明内
        boolean blocked = false;
        JSONObject cacheJson = ConfigManager.getInstance().getConfig(null);
        try {
            if (cacheJson != null && cacheJson.has("DaDian_Point")) {
                Type type =  new TypeToken<List<DadianPointBean>>(){}.getType();
                List<DadianPointBean> pointBeans = new Gson().fromJson(cacheJson.getString("DaDian_Point"), type);
                if (pointBeans != null && pointBeans.size() > 0) {
                    for (int i = 0; i < pointBeans.size(); i++) {
                        if (pointBeans.get(i).getEventName().equals(action) && pointBeans.get(i).getEventProp() != null && pointBeans.get(i).getEventProp().size() > 0) {
                            List<String> blockedProps =  pointBeans.get(i).getEventProp();
                            for (String propKey : blockedProps) {
                                if (jSONObj != null && jSONObj.has(propKey)) {
                                    jSONObj.remove(propKey);
                                }
                            }

                            if (jSONObj == null || jSONObj.toString().equals("{}")) {
                                blocked = true;
                            }

                        } else if (pointBeans.get(i).getEventName().equals(action) && (pointBeans.get(i).getEventProp() == null || pointBeans.get(i).getEventProp().size() == 0)) {
                            blocked = true;
                        }
                    }
                }
            }

            if (!blocked) {
                XmLogger.log(new StringBuilder().append("ReportUtil2::reportByShenCe->").append(action).append(": jsonObject\uff1a").append(jSONObj != null ? jSONObj.toString() : "null").toString());
                AdCoreContext.trackEvent(action, jSONObj);
            } else {
                XmLogger.log(new StringBuilder().append("ReportUtil2\u5c4f\u853d\u6253\u70b9::reportByShenCe->").append(action).append(": jsonObject\uff1a").append(jSONObj != null ? jSONObj.toString() : "null").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            XmLogger.log("ReportUtil2" + e.getMessage());
        }
    }
}
