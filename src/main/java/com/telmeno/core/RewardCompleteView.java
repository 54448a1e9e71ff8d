package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.base.beans.AdModuleExcitationBean;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.statistics.StatisticsManager;

import java.util.HashMap;

import unnamed.StringDecoder;
import unnamed.RewardUnit;

public class RewardCompleteView extends BaseRewardView implements View.OnClickListener {
    private final TextView titleView;
    private final TextView coinView;
    private final TextView todayRewardView;
    private final ImageView imageView;
    private AdModuleExcitationBean moduleInfo;

    public RewardCompleteView(Context context, ViewGroup decorView, RewardListener listener) {
        super(context, decorView, listener);
        titleView = findView(R.id.title);
        coinView = findView(R.id.my_coin);
        todayRewardView = findView(R.id.today_reward);
        findView(R.id.close_btn).setOnClickListener(this);
        imageView = findView(R.id.rec_img);
        imageView.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.ssdk_day_reward_complete_layout_2;
    }

    @Override
    public void bind(AdModuleExcitationBean moduleInfo) {
        if (moduleInfo == null) return;
        this.moduleInfo = moduleInfo;
        titleView.setText(String.format(StringDecoder.decode(""), moduleInfo.getModuleName()));
        if(TextUtils.isEmpty(this.moduleInfo.getTextLine1())) {
            coinView.setText(String.format(StringDecoder.decode(""), RewardUnit.getName(), moduleInfo.getUserCoin()));
            todayRewardView.setText(String.format(StringDecoder.decode(""), moduleInfo.getTotalAward(), RewardUnit.getName()));
        } else {
            coinView.setText(this.moduleInfo.getTextLine1());
            coinView.setTextColor(-1);
            if(!TextUtils.isEmpty(this.moduleInfo.getTextLine2())) {
                todayRewardView.setText(this.moduleInfo.getTextLine2());
            }
            this.moduleInfo.setTextLine1("");
            this.moduleInfo.setTextLine2("");
        }
        if (!TextUtils.isEmpty(moduleInfo.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(
                    moduleInfo.getQuitBannerImgUrl(),
                    imageView,
                    ImageOptionUtils.getDefaultOption());
        }
    }

    private void reportClick(Context ctx, String positionName) {
        //目标跳转
        if (listener != null) {
            if (moduleInfo != null && !TextUtils.isEmpty(moduleInfo.getRecommendProtocol())) {
                listener.handleJump(moduleInfo.getRecommendProtocol());
            }
            listener.requestClose();
            if (moduleInfo != null) {
                HashMap builder = new HashMap();
                //模块
                String modulename = moduleInfo.getModuleName();
                builder.put(StringDecoder.decode(""), modulename);
                builder.put(StringDecoder.decode(""), StringDecoder.decode(""));
                builder.put(StringDecoder.decode(""), listener.isAutoPop() ? StringDecoder.decode("") : StringDecoder.decode(""));
                builder.put(StringDecoder.decode(""), positionName);
                //目标页
                String targetName = moduleInfo.getRecommendModuleName();
                builder.put(StringDecoder.decode(""), targetName);
                //静态图id
                String imgId = moduleInfo.getQuitBannerImgName();
                builder.put(StringDecoder.decode(""), imgId);
                StatisticsManager.getIns(ctx).doStatistics(StringDecoder.decode(""), builder);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            if (listener != null) {
                listener.requestClose();
            }
        } else if (id == R.id.rec_img) {
            reportClick(v.getContext(), StringDecoder.decode(""));
        }
    }
}
