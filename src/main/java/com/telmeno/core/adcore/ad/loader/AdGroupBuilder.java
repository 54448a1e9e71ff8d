/*
 * Collects the settings for one group of ad loaders, which AdLoaderGroup reads through the
 * package-private getters. Callers chain addLoader to register creators, and each creator is later
 * called with a listener for one loader. The result listener then receives every success or
 * failure that the group reports.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.core.AdEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组广告源的构建参数：广告位、组名与标签、组的展示方式、组内各加载器，以及组的加载结果回调。
 */
public class AdGroupBuilder {

    /** 用组给的监听创建组内的一个加载器。 */
    public interface LoaderCreator {
        /**
         * Called once per group load with the listener that reports back to the group; if it
         * returns null, that entry is skipped.
         */
        AdLoader create(AdEventListener groupListener);
    }

    /** 组交出的加载结果：code 为 null 表示加载成功，否则为失败原因。 */
    public interface LoadResultListener {
        void onLoadResult(String code, AdLoader adLoader);
    }

    /** 组的展示方式：基础、分数阈值、扩展、分数上限；按分数（eCPM）判断的两种方式带各自的分数。 */
    public static class GroupConfig {
        /**
         * The four modes are plain ints; a value outside 0 to 3 makes every is...Mode check return
         * false.
         */
        public static final int MODE_BASIC = 0;
        public static final int MODE_SCORE_THRESHOLD = 1;
        public static final int MODE_EXTENDED = 2;
        public static final int MODE_SCORE_LIMIT = 3;

        private final int mode;
        /**
         * These are boxed, so they can be null when the mode does not use a score.
         */
        private final Double scoreThreshold;
        private final Double scoreLimit;

        public GroupConfig(int mode, Double scoreThreshold, Double scoreLimit) {
            this.mode = mode;
            this.scoreThreshold = scoreThreshold;
            this.scoreLimit = scoreLimit;
        }

        public boolean isBasicMode() {
            return mode == MODE_BASIC;
        }

        public boolean isScoreThresholdMode() {
            return mode == MODE_SCORE_THRESHOLD;
        }

        public boolean isExtendedMode() {
            return mode == MODE_EXTENDED;
        }

        public boolean isScoreLimitMode() {
            return mode == MODE_SCORE_LIMIT;
        }

        public Double getScoreThreshold() {
            return scoreThreshold;
        }

        public Double getScoreLimit() {
            return scoreLimit;
        }
    }

    private final String positionId;
    private final String groupName;
    private final String groupLabel;
    private final GroupConfig groupConfig;
    private final LoadResultListener resultListener;
    private final List<LoaderCreator> loaderCreators = new ArrayList<>();

    public AdGroupBuilder(String positionId, String groupName, String groupLabel, GroupConfig groupConfig,
                          LoadResultListener resultListener) {
        this.positionId = positionId;
        this.groupName = groupName;
        this.groupLabel = groupLabel;
        this.groupConfig = groupConfig;
        this.resultListener = resultListener;
    }

    /**
     * Returns this so that calls can be chained; the creators run in the order they were added.
     */
    public AdGroupBuilder addLoader(LoaderCreator creator) {
        loaderCreators.add(creator);
        return this;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    String getPositionId() {
        return positionId;
    }

    String getGroupName() {
        return groupName;
    }

    GroupConfig getGroupConfig() {
        return groupConfig;
    }

    LoadResultListener getResultListener() {
        return resultListener;
    }

    /**
     * Returns the live list without copying it, so creators added after a group was built are
     * still used when that group loads.
     */
    List<LoaderCreator> getLoaderCreators() {
        return loaderCreators;
    }
}
