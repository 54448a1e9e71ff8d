package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.GlobalConfigCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * 按渠道类型选择并发控制策略的路由器；上层仅关心返回的 {@link ChannelLoadGate}，
 * 不需要了解渠道与并发的具体对应关系。
 */
public class AdSourceRouter {
    private ChannelLoadGate firstChannelHandler;
    private ChannelLoadGate secondChannelHandler;
    private ChannelLoadGate thirdChannelHandler;
    private ChannelLoadGate fourthChannelHandler;
    private ChannelLoadGate defaultHandler;

    /**
     * 获取当前广告加载器对应的处理器，每种渠道类型的处理器只创建一次。
     */
    public ChannelLoadGate getHandler(AdLoader loader){
        String sourceType = loader.getSource().getSourceType();
        if (StringDecoder.decode("").equals(sourceType)){
            if (firstChannelHandler == null){
                firstChannelHandler = new FirstChannelHandler().createHandler(sourceType);
            }
            return firstChannelHandler;
        }else if (StringDecoder.decode("").equals(sourceType)){
            if (secondChannelHandler == null){
                secondChannelHandler = new SecondChannelHandler().createHandler(sourceType);
            }
            return secondChannelHandler;
        }else if (StringDecoder.decode("").equals(sourceType)){
            if (fourthChannelHandler == null){
                fourthChannelHandler = new FourthChannelHandler().createHandler(sourceType);
            }
            return fourthChannelHandler;
        }else if (StringDecoder.decode("").equals(sourceType)){
            if (thirdChannelHandler == null){
                thirdChannelHandler = new ThirdChannelHandler().createHandler(sourceType);
            }
            return thirdChannelHandler;
        }
        if (defaultHandler ==null ){
            defaultHandler = new DefaultChannelHandler().createHandler(StringDecoder.decode(""));
        }
        return defaultHandler;
    }

    /**
     * 公共并发控制实现，负责读取渠道并发配置并生成处理器。
     */
    private static abstract class ConcurrencyHandlerBase implements ConcurrencyLimitProvider {

        protected GlobalConfigBean.ChannelConcurrentConfig getChannelConfig() {
            GlobalConfigBean config = GlobalConfigCache.getGlobalConfig();
            if (config != null && config.channelConcurrentConfig != null) {
                return config.channelConcurrentConfig;
            }
            return null;
        }

        public ChannelLoadGate createHandler(String sourceType) {
            ChannelLoadGate handler = new SourceLoadGate(sourceType);
            int concurrencyLimit = limitOf(sourceType);
            handler.setMaxLoads(concurrencyLimit);
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode("")).append(sourceType).append(StringDecoder.decode("")).append(concurrencyLimit);
            LogUtils.logd(StringDecoder.decode(""), logBuilder.toString());
            return handler;
        }
    }

    /**
     * 读取第一个渠道的并发上限，无配置时为 1。
     */
    private static final class FirstChannelHandler extends ConcurrencyHandlerBase {
        @Override
        public int limitOf(String sourceType) {
            GlobalConfigBean.ChannelConcurrentConfig channelConfig = getChannelConfig();
            return channelConfig != null ? channelConfig.firstChannelLimit : 1;
        }
    }

    /**
     * 读取第二个渠道的并发上限，无配置时为 1。
     */
    private static final class SecondChannelHandler extends ConcurrencyHandlerBase {
        @Override
        public int limitOf(String sourceType) {
            GlobalConfigBean.ChannelConcurrentConfig channelConfig = getChannelConfig();
            return channelConfig != null ? channelConfig.secondChannelLimit : 1;
        }
    }

    /**
     * 读取第三个渠道的并发上限，无配置时为 1。
     */
    private static final class ThirdChannelHandler extends ConcurrencyHandlerBase {
        @Override
        public int limitOf(String sourceType) {
            GlobalConfigBean.ChannelConcurrentConfig channelConfig = getChannelConfig();
            return channelConfig != null ? channelConfig.thirdChannelLimit : 1;
        }
    }

    /**
     * 读取第四个渠道的并发上限，无配置时为 1。
     */
    private static final class FourthChannelHandler extends ConcurrencyHandlerBase {
        @Override
        public int limitOf(String sourceType) {
            GlobalConfigBean.ChannelConcurrentConfig channelConfig = getChannelConfig();
            return channelConfig != null ? channelConfig.fourthChannelLimit : 1;
        }
    }

    /**
     * 其余渠道使用的兜底并发上限，无配置时为 1。
     */
    private static final class DefaultChannelHandler extends ConcurrencyHandlerBase {
        @Override
        public int limitOf(String sourceType) {
            GlobalConfigBean.ChannelConcurrentConfig channelConfig = getChannelConfig();
            return channelConfig != null ? channelConfig.otherChannelLimit : 1;
        }
    }
}
