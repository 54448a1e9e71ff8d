package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ModuleService;

import org.json.JSONObject;

public class WithdrawSchemeHandler extends AbstractAdChainHandler {

    @Override
    public boolean handleInternal(Context context, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String type = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                ModuleService.getService(ISupportService.class).launchWithdrawActivity(context);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
