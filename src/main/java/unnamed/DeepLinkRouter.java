package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class DeepLinkRouter {

    private static Method primaryMethod = null;
    private static Method secondaryMethod = null;
    static {
        try {
            Class<?> primaryRouter = Class.forName(StringDecoder.decode(""));
            primaryMethod = primaryRouter.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }
        try {
            Class<?> secondaryRouter = Class.forName(StringDecoder.decode(""));
            secondaryMethod = secondaryRouter.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    public static void putJsonExtra(Intent intent, JSONObject jsonData) {
        if (intent == null) {
            return;
        }
        if (jsonData == null) {
            return;
        }
        String dataString = jsonData.optString(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), dataString);
    }

    public static void putPageExtras(Intent intent, String pageId,
                                    String requestId) {
        if (null != intent && !TextUtils.isEmpty(pageId)) {
            intent.putExtra(StringDecoder.decode(""), pageId);
            if (!TextUtils.isEmpty(requestId)) {
                intent.putExtra(StringDecoder.decode(""), requestId);
            }
        }
    }



    public static void openRoute(Context context, String targetUrl) {
        try{
            JSONObject jsonObject = new JSONObject(targetUrl);
            JSONObject config = jsonObject.optJSONObject(StringDecoder.decode(""));
            if(null != config){
                String pageId = config.optString(StringDecoder.decode(""));
                if(!TextUtils.isEmpty(pageId)){
                    AdCoreContext.setPageId(pageId);
                }
                //enter from
                String enterFrom = config.optString(StringDecoder.decode(""));
                StatisticsManager.recordPageEnterFrom(enterFrom);

                boolean launchActivity = config.optBoolean(StringDecoder.decode(""),false);
                if(launchActivity && null != AdCoreContext.getParams()
                        && null !=AdCoreContext.getParams().getLaunchActivityClass() ){
                    Intent intent = new Intent(context,AdCoreContext.getParams().getLaunchActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }catch (Exception e){}
        boolean handled = false;
        try{
            if (primaryMethod != null){
                handled = (boolean)primaryMethod.invoke(null,context,targetUrl);
            }
        }catch (Exception e){}
        if(!handled){
            try{
                if (secondaryMethod != null) {
                    handled = (boolean) secondaryMethod.invoke(null, context, targetUrl);
                }
            }catch (Exception e){}
        }
        if(!handled){
           FallbackRouter.open( context, targetUrl);
        }
    }
}
