package com.telmeno.core.verified.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.ZenvaRioAPI;
import com.telmeno.core.api.ZenvaRioListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.StringDecoder;

public class TimeLimitInfoDialog extends BaseTimeLimitDialog {
    private static final String tag = StringDecoder.decode("");
    private LimitStrategy  strategy;

    public TimeLimitInfoDialog(@LimitType int limitType) {
        super();
        strategy = StrategyFactory.createStrategy(limitType);
        setClickListener(view->onConfirmClick(view));
    }

    private static void onConfirmClick(View view){
        ZenvaRioListener  callback = ZenvaRioAPI.getInstance().getCallback();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    protected String getContentText() {
        return strategy.getContent(AdCoreContext.getContext());
    }

    @Override
    protected String getButtonText() {
        String result =  AdCoreContext.getContext().getResources().getString(R.string.module_anti_addiction_common_btn_confirm);
        if(strategy.getButtonTextRes()!=0){
            result= AdCoreContext.getContext().getResources().getString(strategy.getButtonTextRes());
        }
        return result;
    }

    public static BaseTimeLimitDialog create(@LimitType int limitType){
        return new TimeLimitInfoDialog(limitType);
    }

    private interface LimitStrategy{
        String getContent(Context context);
        @StringRes
        int getButtonTextRes();
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LimitType.typeHoliday, LimitType.typeNormalDay, LimitType.typeNewLimit})
    public @interface  LimitType{
        int typeNormalDay = 0;
        int typeHoliday = 1;
        int typeNewLimit = 2;
    }

    private static final class StrategyFactory {
        private static  LimitStrategy   createStrategy(@LimitType int  limitType){
            if(limitType==LimitType.typeHoliday){
                return new ThreeHoursLimitStrategy();
            }else if(limitType == LimitType.typeNormalDay){
                return new OneAndHalfHourLimitStrategy();
            } else {
                return new MinorLimitStrategy();
            }
        }
    }

    private static final class ThreeHoursLimitStrategy implements LimitStrategy{

        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_three_hours_limit_content);
        }

        @Override
        public int getButtonTextRes() {
            return 0;
        }
    }

    private static final class OneAndHalfHourLimitStrategy implements LimitStrategy{

        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_one_and_half_hour_limit_content);
        }

        @Override
        public int getButtonTextRes() {
            return 0;
        }
    }

    private static final class MinorLimitStrategy implements LimitStrategy{

        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_new_minor_limit_content);
        }

        @Override
        public int getButtonTextRes() {
            return R.string.module_anti_addiction_common_btn_confirm_and_exit;
        }
    }

}
