package unnamed;

import com.telmeno.core.deviceActivate.ActivateBean;

/**
 * 激活请求回调
 */
public interface ActivateCallback {
    void onActivateResult(ActivateBean bean, ActivationResult result);

    interface ActivationResult {}
}
