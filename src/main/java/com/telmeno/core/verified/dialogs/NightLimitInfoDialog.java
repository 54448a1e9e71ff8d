package com.telmeno.core.verified.dialogs;

import android.view.View;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.ZenvaRioAPI;
import com.telmeno.core.api.ZenvaRioListener;

import java.util.Calendar;

public class NightLimitInfoDialog  extends BaseTimeLimitDialog {

    public NightLimitInfoDialog(){
        setClickListener(view -> onConfirmClick(view));
    }

    private static void onConfirmClick(View view){
        ZenvaRioListener callback = ZenvaRioAPI.getInstance().getCallback();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private int[] computeNightLimitDate(){
        Calendar calendar = Calendar.getInstance();
        int hour =calendar.get(Calendar.HOUR_OF_DAY);
        int addTime = 0;
        if(hour>=22){
            addTime =1;
        }
        calendar.add(Calendar.DAY_OF_YEAR, addTime);
        return new int[]{calendar.get(Calendar.YEAR), 1+ calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};

    }

    @Override
    protected String getButtonText() {
        return AdCoreContext.getContext().getString(R.string.module_anti_addiction_common_btn_confirm);
    }

    @Override
    protected String getContentText() {
        int[] time = computeNightLimitDate();
        return AdCoreContext.getContext().getString(R.string.module_anti_addiction_night_limit_content, time[0], time[1], time[2]);
    }


}
