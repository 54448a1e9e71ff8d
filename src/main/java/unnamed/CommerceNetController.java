package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {

    protected CommerceNetController() {
        super(AdCoreContext.getContext());
    }

    @Override
    protected String getUrl(String funName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),getFunName(),
                funName);
    }
    private static class SingletonHolder{
        private static final CommerceNetController instance = new CommerceNetController();
    }
    public static CommerceNetController getInstance(){
        return SingletonHolder.instance;
    }

    public void submitInfo(String phone,String wechat,String alipay){
        if(AdCoreContext.getInstance().isRequestDisabled()){
            return;
        }
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""),phone);
            if(!TextUtils.isEmpty(wechat)){
                params.put(StringDecoder.decode(""),wechat);
            };
            params.put(StringDecoder.decode(""),alipay);
            requestBuilder().Url(url).Json(params).Success(obj -> {
                LogUtils.logd(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }).Fail(e -> {
                String error = StringDecoder.decode("")+e.getMessage();
                LogUtils.logd(StringDecoder.decode(""),error);
            }).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");

    }

}
