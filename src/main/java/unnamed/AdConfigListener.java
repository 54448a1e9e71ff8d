package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public interface AdConfigListener {

    void onConfigLoaded(PositionConfigBean positionConfigBean);

    void onError(int adapterError, String adapterErrorMessage);
}
