/*
 * Chain handler that turns one kind of JSON command into a general dialog shown through
 * ISupportService. It parses objectParam, compares its type field with one expected value, reads a
 * dialog type, arguments and a scene/ad-position pair from a nested data object, and returns true
 * only when the dialog launch was requested.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ModuleService;

import org.json.JSONObject;

public class DialogLaunchHandler extends AbstractAdChainHandler {
    @Override
    public boolean handleInternal(Context context, String objectParam) {
        try {
            JSONObject jsonObject = new JSONObject(objectParam);
            String type = jsonObject.optString(StringDecoder.lookup(""));
            // A missing type, or any other type, skips this handler and returns false.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.lookup(""))) {
                JSONObject objectData = jsonObject.optJSONObject(StringDecoder.lookup(""));
                if (objectData != null) {
                    int dialogType = objectData.optInt(StringDecoder.lookup(""));
                    String dialogArgs = objectData.optString(StringDecoder.lookup(""));
                    String sceneId = objectData.optString(StringDecoder.lookup(""));
                    String adPosId = objectData.optString(StringDecoder.lookup(""));
                    // Scene id and ad position id are bundled so the dialog knows where its ads
                    // belong; optString gives an empty string for any missing field.
                    SceneAdPath sceneAdPath = new SceneAdPath(sceneId, adPosId);
                    ModuleService.getService(ISupportService.class).LaunchGeneralDialog(context,dialogType,dialogArgs,sceneAdPath);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Malformed JSON and a missing data object both end here with false; exceptions are
        // printed and not rethrown.
        return false;

    }
}
