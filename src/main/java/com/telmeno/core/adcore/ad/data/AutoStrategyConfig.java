package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import static unnamed.StringDecoder.decode;

/**
 * 自动策略相关解析
 */
@Data
public class AutoStrategyConfig {
    private ArrayList<AutoStrategyConfigTables> autoStrategies;

    /**
     * 梯度估价区间详情
     */
    @Data
    public static class EcpmInterval {
        /**
         * 梯度估价区间上限
         */
        private int ecpmGapHigh;

        /**
         * 梯度估价区间下限
         */
        private int ecpmGapLow;

        /**
         * 实时流量的假报价在该区间满足EcpmGapLow～EcpmGapHigh的概率
         */
        private double probability;

        /**
         * 报价梯度对应标价-对应曲线选中的点
         */
        private int ordinate;

        @Override
        public String toString() {
            return decode("") + ecpmGapHigh +
                    decode("") + ecpmGapLow +
                    decode("") + probability +
                    decode("") + ordinate +
                    decode("");
        }
    }

    @Data
    public static final class AutoStrategyConfigItem {
        /**
         * 横轴对应的ECPM（API 带过来的）
         */
        private int abscissa;

        /**
         * 基准价上限
         */
        private int bidPriceHigh;

        /**
         * 基准价下限
         */
        private int bidPriceLow;

        /**
         * 梯度ecpm区间详情
         */
        private ArrayList<EcpmInterval> autoStrategyDetails;

        private List<String> adPlatforms;

        @Override
        public String toString() {
            return decode("") + abscissa +
                    decode("") + bidPriceHigh +
                    decode("") + bidPriceLow +
                    decode("") + autoStrategyDetails +
                    decode("") + adPlatforms +
                    decode("");
        }
    }

    @Data
    public static final class AutoStrategyConfigTables {
        private ArrayList<AutoStrategyConfigItem> adAutoStrategyTables;

        /**
         * 多维阶梯策略id
         */
        private String autoStrategyId;

        @Override
        public String toString() {
            return decode("") + adAutoStrategyTables +
                    decode("") + autoStrategyId +
                    decode("");
        }
    }

    public static AutoStrategyConfig parseFromProtoBuf(AdAutoStrategyProto.AdAutoStrategyResponse serverConfig) {
        AutoStrategyConfig ret = new AutoStrategyConfig();
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategiesList = serverConfig.getAutoStrategiesList();
        // 多维阶梯策略信息
        if (autoStrategiesList != null) {
            ArrayList<AutoStrategyConfigTables> tempList = new ArrayList<>();
            ret.setAutoStrategies(tempList);
            for (AdAutoStrategyProto.AdAutoStrategy protoAdAutoStrategy : autoStrategiesList) {
                AutoStrategyConfigTables autoStrategyConfigTables = new AutoStrategyConfigTables();

                autoStrategyConfigTables.setAutoStrategyId(protoAdAutoStrategy.getAutoStrategyId());

                List<AdAutoStrategyProto.AdAutoStrategyTable> adAutoStrategyTablesList = protoAdAutoStrategy.getAdAutoStrategyTablesList();
                autoStrategyConfigTables.setAdAutoStrategyTables(convertAutoStrategyTables(adAutoStrategyTablesList));

                tempList.add(autoStrategyConfigTables);
            }
        }

        return ret;
    }

    public String formatIds() {
        StringBuffer sb = new StringBuffer();
        int size = autoStrategies != null ? autoStrategies.size() : 0;
        sb.append(decode("")
        ).append(size).append(decode(""));
        if (size > 0) {
            sb.append(decode(""));
            for (AutoStrategyConfigTables item : autoStrategies) {
                sb.append(item.autoStrategyId).append(decode("")
                );
            }
            sb.append(decode(""));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return decode("") + autoStrategies +
                decode("");
    }

    private static ArrayList<AutoStrategyConfigItem> convertAutoStrategyTables(List<AdAutoStrategyProto.AdAutoStrategyTable> list) {
        ArrayList<AutoStrategyConfigItem> tempList = null;
        if (list != null && list.size() > 0) {
            tempList = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable item : list) {
                AutoStrategyConfigItem autoStrategyConfigItem = new AutoStrategyConfigItem();
                autoStrategyConfigItem.setAbscissa(item.getAbscissa());
                autoStrategyConfigItem.setBidPriceHigh((int) item.getBidPriceHigh());
                autoStrategyConfigItem.setBidPriceLow((int) item.getBidPriceLow());
                autoStrategyConfigItem.setAutoStrategyDetails(convertEcpmIntervals(item.getAutoStrategyDetailsList()));
                autoStrategyConfigItem.setAdPlatforms(item.getAdPlatformsList());
                tempList.add(autoStrategyConfigItem);
            }
        }
        return tempList;
    }

    private static ArrayList<EcpmInterval> convertEcpmIntervals(List<AdAutoStrategyProto.AdAutoStrategyDetail> detailList) {
        ArrayList<AutoStrategyConfig.EcpmInterval> tempList = null;
        if (detailList != null && detailList.size() > 0) {
            tempList = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail item : detailList) {
                AutoStrategyConfig.EcpmInterval ecpmInterval = new AutoStrategyConfig.EcpmInterval();
                ecpmInterval.setEcpmGapHigh((int) item.getEcpmGapHigh());
                ecpmInterval.setEcpmGapLow((int) item.getEcpmGapLow());
                ecpmInterval.setOrdinate(item.getOrdinate());
                ecpmInterval.setProbability(item.getProbability());
                tempList.add(ecpmInterval);
            }
        }
        return tempList;
    }

}
