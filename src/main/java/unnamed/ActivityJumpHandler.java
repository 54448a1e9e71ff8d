package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONObject;

public class ActivityJumpHandler extends AbstractAdChainHandler {
    public ActivityJumpHandler() {
    }

    @Override
    public boolean handleInternal(Context context, String jumpConfig) {
        try {
            JSONObject object = new JSONObject(jumpConfig);
            String action = object.optString(StringDecoder.lookup(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.lookup(""))) {
                if (AdCoreContext.getParams() != null && AdCoreContext.getParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreContext.getParams().getMainActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
