package com.telmeno.core.statistics;

import unnamed.StringDecoder;

public interface IStatisticsConstant {
    String LOG_TAG = StringDecoder.decode("");
    /**
     * 内购相关打点属性
     */
    interface INNER_BUY{
        String ORDER_ID =  StringDecoder.decode("");//订单id
        String RESULT_CODE =  StringDecoder.decode("");//支付结果码
        String RESULT_INFO =  StringDecoder.decode("");//支付信息
        String PAY_TYPE =  StringDecoder.decode("");//支付方式
    }
    /*缓存Key */
    interface CACHE_KEY {
        String EVENT_NAME = StringDecoder.decode("");
        String SESSION_ID = StringDecoder.decode("");
        String GROUP_SESSION_ID = StringDecoder.decode("");
        String EVENT_SESSION_ID = StringDecoder.decode("");
        String EVENT_INIT_TIME = StringDecoder.decode("");
        String PARAMS = StringDecoder.decode("");
        String OFFSET = StringDecoder.decode("");
        String SENSOR_LIST = StringDecoder.decode("");
    }

    /*mmkv相关key*/
    interface MMKV_KEY{
        String STAT_PACKAGE_UPLOAD_TIME = StringDecoder.decode("");
        String STAT_PACKAGE_GET_TIME = StringDecoder.decode("");
        String STAT_PACKAGE_DATA = StringDecoder.decode("");
    }

    //提醒安装配置文件属性
    interface InstallReminderProperties {
        String INSTALL_STATE = StringDecoder.decode("");
        String AD_TYPE = StringDecoder.decode("");
        String AD_PLACEMENT = StringDecoder.decode("");
        String AD_RESOURCE_ID = StringDecoder.decode("");
        String AD_RESOURCE = StringDecoder.decode("");
    }

    //提醒安装宠物运行状态
    interface InstallReminderState {
        String REMIND_INSTALL = StringDecoder.decode("");
        String THIRD_INSTALL = StringDecoder.decode("");
        String INSTALLED_BY_REMINDER = StringDecoder.decode("");
        String INSTALLED_BY_CSJ = StringDecoder.decode("");
    }


    // 广告内容属性。。
    interface PROPERTIES_CONTENT {
        String INFO_POSITION_ID = StringDecoder.decode("");//内容位置id
        String INFO_POSITION_NAME = StringDecoder.decode("");//内容类型名称
        String SOURCE_ID = StringDecoder.decode("");
        String PLACE_ID = StringDecoder.decode("");
    }

    //广告统计类型
    interface AdStatisticType {
        int CLICK = 1;
        int DOWNLOAD = 4;
        int INSTALL = 2;
        int PRE_DOWNLOAD = 5;
        int SHOW = 0;
        int VIDEO = 3;
    }

    //广告基础属性
    interface PROPERTIES_AD{
        String CONTENT_ID = StringDecoder.decode("");//内容id
        String ADPOS_ID = StringDecoder.decode("");//广告位ID
        String V_ADPOS_ID = StringDecoder.decode("");//虚拟广告位ID
        String V_ADPOS_NAME = StringDecoder.decode("");//虚拟广告位名称
        String ADPOS_DB_ID = StringDecoder.decode("");//广告位数据ID
        String ADPOS_NAME = StringDecoder.decode("");//广告位名称
        String SOURCE_ID = StringDecoder.decode("");//广告来源ID
        String PLACEMENT_ID = StringDecoder.decode("");//广告对应placementID
        String MEDIATION = StringDecoder.decode("");//是否聚合广告
        String MEDIATION_ID = StringDecoder.decode("");//聚合广告里ID
        String UNIT_REQUEST_NUM = StringDecoder.decode("");//广告位请求次数
        String UNIT_REQUEST_TYPE = StringDecoder.decode("");//广告位请求类型
        String BEST_WAITING = StringDecoder.decode("");
        String STG_ID = StringDecoder.decode("");//广告策略id
        String STG_NAME = StringDecoder.decode("");//广告策略名称
        String CROWD_PACK_ID = StringDecoder.decode("");//人群包ID
        String AD_MODULE = StringDecoder.decode("");//广告子模块ID
        String AD_MODULE_NAME = StringDecoder.decode("");//广告子模块名称
        String STG_TYPE = StringDecoder.decode("");//广告策略类型
        String IMPRESSION_TYPE = StringDecoder.decode("");//人群类型
        String IMPRESSION_ORDER = StringDecoder.decode("");//次留还是七留（次留，七留都配置了才有顺序）
        String ADVERTISER = StringDecoder.decode("");//广告主
        String AD_ECPM_NUMBER = StringDecoder.decode("");//广告返回的ecpm
        String AD_ECPM_NUMBER_REVEAL = StringDecoder.decode("");//广告返回的ecpm和真实ecpm二者的比率
        String AD_TYPE = StringDecoder.decode("");//广告类型（banner，inter,splash.....）
        String AD_TYPE_NAME = StringDecoder.decode("");//广告类型名
        String AD_STYLE = StringDecoder.decode("");//广告渲染模板
        String AD_MODE = StringDecoder.decode("");//加载模式
        String PRIORITY = StringDecoder.decode("");//  广告顺序级别
        String WEIGHT = StringDecoder.decode("");//权重
        String FILL_COUNT = StringDecoder.decode("");//本次填充广告数
        String TARGET_FILL = StringDecoder.decode("");//目标填充数
        String TAKE = StringDecoder.decode("");//取数 (判断要求的广告个数与实际返回广告相差时取得)
        String PRICE_TAKE = StringDecoder.decode("");//价格取数 (判断要求的广告个数与实际返回广告相差时取得)
        String MATERIAL_TAKE = StringDecoder.decode("");//素材取数 (判断要求的广告个数与实际返回广告相差时取得)
        String IMPRESS_GET_TAKE = StringDecoder.decode("");//曝光取数 (判断要求的广告个数与实际返回广告相差时取得)
        String IS_FILL= StringDecoder.decode("");//是否匹配到Fill
        String IS_INSTALL = StringDecoder.decode("");//是否需要安装 (通过这个属性给外面广告页面做判断)
        String IS_SUCCESS = StringDecoder.decode("");//是否成功消耗
        String START_REQUEST_TIME = StringDecoder.decode("");//请求开始时间
        String FINISH_REQUEST_TIME = StringDecoder.decode("");//请求结束时间
        String CONFIG_RESULT_CODE = StringDecoder.decode("");//配置相应结果编码
        String CONFIG_RESULT_MESSAGE= StringDecoder.decode("");//配置相应结果信息
        String RESULT_CODE = StringDecoder.decode("");//广告相应结果编码
        String RESULT_INFO = StringDecoder.decode("");//广告相应结果信息
        String HEADLINE = StringDecoder.decode("");//广告标题
        String SUMMARY = StringDecoder.decode("");//广告简介
        String ICON_URL = StringDecoder.decode("");//广告图标URL
        String BANNER_URL = StringDecoder.decode("");//广告头部图片URL
        String ADER_ID = StringDecoder.decode("");//广告提供个体（一般是APP）
        String APP_DEVELOPER_NAME = StringDecoder.decode("");//app开发名称
        String APP_NAME = StringDecoder.decode("");//app名字
        String APP_PACKAGE_NAME = StringDecoder.decode("");//app包名
        String REFIECTION_ABNORMAL_CLASS_NAME = StringDecoder.decode("");//反射异常类名称
        String PROMOTION_PRD_ECPM= StringDecoder.decode("");//广告返回后给sdk提供的ecpm
        String SESSION_ID =  StringDecoder.decode("");//会话id
        String REQ_SESSION_ID = StringDecoder.decode("");//请求会话id
        String SOURCE_SESSION_ID = StringDecoder.decode("");//原始请求会话id
        String AD_POS_TYPE = StringDecoder.decode("");
        String AD_EVENT_INSERTION_TIME = StringDecoder.decode("");//广告view交给activity的时间
        String CACHE_PLACEMENT_ID = StringDecoder.decode("");//缓存广告对应placementID
        String CACHE_SOURCE_ID = StringDecoder.decode("");//缓存广告来源
        String CACHE_PLACEMENT_ECPM = StringDecoder.decode("");//缓存广告对应placement的ecpm
        String CACHE_PLACEMENT_PRIORITY = StringDecoder.decode("");//缓存广告对应placement的priority
        String CURRENT_PLACEMENT_ID = StringDecoder.decode("");//获取广告时传递的placementID
        String CURRENT_SOURCE_ID = StringDecoder.decode("");//获取广告时传递的sourceID
        String CURRENT_PLACEMENT_ECPM = StringDecoder.decode("");//获取广告时传递的ecpm
        String CURRENT_PLACEMENT_PRIORITY = StringDecoder.decode("");//获取广告时传递的priority
        String CACHE_TAKE = StringDecoder.decode("");//缓存取数
        String ERROR_TYPE = StringDecoder.decode("");//广告错误类型
        String AD_SDK_VERSION_NAME = StringDecoder.decode("");//广告SDKVersionName
        String AD_SDK_VERSION_CODE = StringDecoder.decode("");//广告SDKVersionCode
        String ADPOOL_ADPOS_ID = StringDecoder.decode("");//广告池广告位ID
        String AD_POS_TYPE_NAME = StringDecoder.decode("");
        String TODAY_IMP_TIMES = StringDecoder.decode("");
        String TOTAL_IMP_TIMES = StringDecoder.decode("");//最大曝光次数
        String SHOW_LIMIT = StringDecoder.decode("");
        String ECPM_LIMIT = StringDecoder.decode("");
        String LIMIT_TYPE = StringDecoder.decode("");
        String CACHE_LIMIT_TYPE = StringDecoder.decode("");

        String PROJECT_ID = StringDecoder.decode("");
        String IS_SUB_PACKAGE = StringDecoder.decode("");
        String IP = StringDecoder.decode("");
        String ALIYUN_LOCATION = StringDecoder.decode("");
        String MUSTANG_LOAD_MODE = StringDecoder.decode("");
        String AD_SCENE = StringDecoder.decode("");
        String IS_CACHE = StringDecoder.decode("");
        String CSJ_REQUEST_ID = StringDecoder.decode("");//穿山甲返回的请求id
        String PLACEMENT_REQUEST_ID = StringDecoder.decode("");
        String FILL_TYPE = StringDecoder.decode("");//填充类型
        String FILL_ADPOS = StringDecoder.decode("");//填充来源广告位ID
        String IS_SHARE = StringDecoder.decode("");//是否是分享到
        String IS_SINGLE_SHARE = StringDecoder.decode("");//是否是独立客填充
        String SHARE_ECPM = StringDecoder.decode("");//分享的ecpm
        //广告提示
        String IS_NOTICE = StringDecoder.decode("");//广告提示
        String CACHE_EVENT_TYPE = StringDecoder.decode("");//缓存事件类型
        String CACHE_EVENT_INFO = StringDecoder.decode("");//缓存事件类型信息
        String CACHE_EVENT_CACHE_KEY = StringDecoder.decode("");//缓存事件填充位置
        String AD_WORKER_HASH_CODE = StringDecoder.decode("");//worker hashcode
        String CACHE_POOL_STATUS = StringDecoder.decode("");//缓存池状态
        /*广告被限制相关（都可根据需要进行删除）*/
        String LIMIT_STG = StringDecoder.decode("");//限制策略
        String LIMIT_SOURCE_ID = StringDecoder.decode("");//限制来源ID
        String LIMIT_PLACEMENT = StringDecoder.decode("");//限制PlacementID

        String IS_LOCAL_STG = StringDecoder.decode("");//本地默认广告位策略
        String LOCAL_REASON = StringDecoder.decode("");//获取本地策略原因

        String FROM_ID = StringDecoder.decode("");//广告来自唯一ID
        String M_SESSION_ID = StringDecoder.decode("");//M广告会话ID
        String PRELOAD_TYPE = StringDecoder.decode(""); //预加载类型
        String PRE_TAKE = StringDecoder.decode("");//预加载前取数=request的广告数量
        String UNIT_TAKE = StringDecoder.decode("");//每次广告位请求取数=takeNum
        //广告流
        String STG_FEED = StringDecoder.decode("");//本策略中广告流配置
        String GET_FEED = StringDecoder.decode("");//应取广告个数-生成广告
        String FILL_FEED = StringDecoder.decode("");//已临时填充广告+缓存广告
        //竞价广告相关
        String IS_PREDICT= StringDecoder.decode("");//竞价 or 预判
        String PREDICT_ECPM = StringDecoder.decode("");//预判ecpm
        String PREDICT_ID = StringDecoder.decode("");//预判id
        String BID_RESULT = StringDecoder.decode("");//竞价结果
        String PRICE_POSTBACK = StringDecoder.decode("");//竞价价格回传
        String BID_TYPE = StringDecoder.decode("");//竞价类型
        /*预检测相关计费风控*/
        String CHECK_SHOW_WITH_VIEW = StringDecoder.decode("");//曝光View可见性:曝光View可见性不合法
        String CHECK_CLICK_SAME_POSITION = StringDecoder.decode("");//点击位置相同:点击坐标相同（DownX==UpX&&DownY==UpY）
        String CHECK_IS_VPN = StringDecoder.decode("");//是否诈骗用户:vpn
        String CHECK_IS_USBDEBUG = StringDecoder.decode("");//是否诈骗用户:usb debug
        String CHECK_IS_DEVSETTING = StringDecoder.decode("");//是否诈骗用户:dev settings
        String CHECK_SAME_RESOURCE = StringDecoder.decode("");//来源是否相同

        String BID_PRICE = StringDecoder.decode("");//出价
        String BID_RANGE = StringDecoder.decode("");//区间
        String BID_LEVEL = StringDecoder.decode("");//等级
        String WTF_RANGE = StringDecoder.decode("");//拆分信息

        //反作弊
        String WTF_LEVEL = StringDecoder.decode("");//反作弊等级
        String AUTO_STRATEGY_VERSION = StringDecoder.decode("");
        String AUTO_STRATEGY_TYPE = StringDecoder.decode("");

        //自动化调价相关
        String BID_SOURCE_ID = StringDecoder.decode("");
        String AUTO_CONFIG_WTF_COUNT = StringDecoder.decode("");
        String HAS_AUTO_CONFIG = StringDecoder.decode("");

        String CACHE_PRICE = StringDecoder.decode("");//缓存价格
        String ERROR_INFO = StringDecoder.decode("");//错误详情
        String AD_ERROR = StringDecoder.decode("");//广告报错关联arms ID
    }
    interface PlatformType {
        String SA_PAGE = StringDecoder.decode("");
        String EVENT_DURATION = StringDecoder.decode("");
        String CK_MODULE = StringDecoder.decode("");
        String CONTENTID = StringDecoder.decode("");
        String AD_TYPE = StringDecoder.decode("");//广告类型
        String AD_PLACEMENT = StringDecoder.decode("");
        String AD_SOURCE = StringDecoder.decode("");
        String GAME_SOURCE = StringDecoder.decode("");
        String GAME_LIST = StringDecoder.decode("");
        String GAME_LIST_PLAY = StringDecoder.decode("");
        String GAME_DURATION = StringDecoder.decode("");
        String PLAY_GAME = StringDecoder.decode("");
        String GAME_EVENT = StringDecoder.decode("");
        String GAME_ID = StringDecoder.decode("");
        String PLAY_GAME_FROM = StringDecoder.decode("");
        String WINDOW_NAME = StringDecoder.decode("");
    }


    //广告相关打点
    interface EventName_AD{
        String MUSTANG_AD_START =  StringDecoder.decode("");//广告阶段总入口
        String AD_CONFIG_REQUEST = StringDecoder.decode("");//广告配置请求
        String AD_UNIT_REQUEST = StringDecoder.decode("");//广告位请求
        String AD_SOURCE_REQUEST = StringDecoder.decode("");//来源请求
        String AD_IMPRESSION = StringDecoder.decode("");//曝光
        String AD_IMPRESSION_ERROR = StringDecoder.decode("");//曝光错误
        String AD_CLICK = StringDecoder.decode("");//点击
        String INSTALL_SUCCESS= StringDecoder.decode("");//安装成功
        String AD_REWARDED = StringDecoder.decode("");//获得RewardedVideoAd相关（广告或视频激励）
        String AD_REWARDED_FAIL = StringDecoder.decode("");//获得激励失败
        String AD_CLICK_REWARDED = StringDecoder.decode("");//点击获得固定奖励
        String AD_REWARDED_CLOSE = StringDecoder.decode("");//关闭激励广告提示
        String AD_CLOSE = StringDecoder.decode("");//关闭广告
        String MUSTANG_DOWNLOAD_START = StringDecoder.decode("");//开始下载
        String MUSTANG_DOWNLOAD_FINISH = StringDecoder.decode("");//下载完成
        String MUSTANG_INSTALL_START = StringDecoder.decode("");//开始安装
        String MUSTANG_INSTALL_FINISH = StringDecoder.decode("");//安装完成
        String MUSTANG_AD_LIMIT = StringDecoder.decode("");//广告频次限制不予显示
        String MUSTANG_AD_CACHE_LIMIT = StringDecoder.decode("");//广告缓存频次限制
        String M_PREPARE = StringDecoder.decode("");//广告准备
        String M_SHOW = StringDecoder.decode("");//广告展示
        String M_GET = StringDecoder.decode("");//广告取出

        String MUSTANG_AD_NOTICE = StringDecoder.decode("");//广告提示 广告失败或者广告限制的提示
        String MUSTANG_AD_CACHE_EVENT = StringDecoder.decode("");//缓存相关事件统计
        String M_SHOW_START = StringDecoder.decode("");//广告实际开始展示(例如等activity开始渲染)

        String BID_RESULT_POSTBACK = StringDecoder.decode("");//竞价结果回传
        String MUSTANG_AD_ERROR = StringDecoder.decode("");//广告中关联arms的error
    }

    //公共打点
    interface EventName{
        String SA_LAUNCH = StringDecoder.decode("");
        String SA_SHOW = StringDecoder.decode("");
        String SA_HIDE = StringDecoder.decode("");
        String SA_CLICK = StringDecoder.decode("");
        String AD_SHOW = StringDecoder.decode("");
        String AD_CLICK = StringDecoder.decode("");
        String AD_REQUEST = StringDecoder.decode("");
        String REQUEST_AD_CONFIG = StringDecoder.decode("");//配置请求
        String AD_LOAD_ERROR = StringDecoder.decode("");
        String GAME_EVENT = StringDecoder.decode("");
        String GAME_EVENT_PLAY_EVENT = StringDecoder.decode("");
        String POP_SHOW = StringDecoder.decode("");
        String AD_INSTALL_REMINDER = StringDecoder.decode("");//安装打点
        String WIDGET_EVENT = StringDecoder.decode("");//小组件打点
        String ACTIVITY_SHOW = StringDecoder.decode("");//ACTIVITY打点
        String APP_START = StringDecoder.decode("");// 唤提app打点
        String DOWNLOAD_START = StringDecoder.decode("");
        String DOWNLOAD_FINISH = StringDecoder.decode("");//下载完成
        String INSTALL_FINISH = StringDecoder.decode("");//安装完成
        String SDK_HEARTBEAT = StringDecoder.decode("");//心跳
        String AD_CONFIG_REQUEST = StringDecoder.decode("");//配置请求
        String ACTIVITY_HEART_BEAT = StringDecoder.decode("");//心跳
        String COMMON_ERROR_EVENT = StringDecoder.decode("");//通用错误打点
        String CONTENT_IMPRESSION = StringDecoder.decode("");//内容曝光
        String PAY_SDK_CALLBACK = StringDecoder.decode("");//支付SDK回调
    }
}
