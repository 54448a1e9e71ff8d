package com.telmeno.core.adcore.web;

import unnamed.StringDecoder;

public interface IWebConsts {

	interface Key {
		String KEY_PHEAD = StringDecoder.decode("");
		String KEY_DATA = StringDecoder.decode("");
		String KEY_AD_HEAD = StringDecoder.decode("");
	}

	interface ParamsKey {
		/*传递参数*/
		String TITLE = StringDecoder.decode(""); //activity标题
		String URL = StringDecoder.decode(""); // 跳转URL
		String WITHHEAD = StringDecoder.decode(""); // 是否需要头
		String USEPOST = StringDecoder.decode(""); //提交方式
		String SHOW_TOOLBAR = StringDecoder.decode(""); // 是否显示toolbar，
		String BACK_LAUNCH_PARAMS = StringDecoder.decode("");
		String TAKEOVER_BACK_PRESSED = StringDecoder.decode(""); // 接管back键事件
		String CALL_BACK_WHEN_RESUM_AND_PAUSE = StringDecoder.decode("");
		String IS_FULL_SCREEN = StringDecoder.decode("");
		String SHOW_TITLE = StringDecoder.decode("");
		String POST_DATA = StringDecoder.decode("");

		String CONTROL_PAGE_BACK = StringDecoder.decode("");
		String SHARE_ACTION = StringDecoder.decode("");
		String INJECT_JS = StringDecoder.decode("");
		String INJECT_JSInterface = StringDecoder.decode("");
		String IS_SHOW_PROGRESS_BAR = StringDecoder.decode("");
		String WHEN_LOGIN_RELOAD_PAGE = StringDecoder.decode("");
		String STYLE = StringDecoder.decode("");
		String EXTRA_PARAM = StringDecoder.decode("");
		String START_FROM = StringDecoder.decode("");
		String AD_ID = StringDecoder.decode("");
		/** 标题栏背景色**/
		String ACTIONBAR_COLOR = StringDecoder.decode("");
		/** 标题栏标题颜色**/
		String ACTIONBAR_TITLE_COLOR = StringDecoder.decode("");
		/** 返回按钮是否使用浅色图标**/
		String BACK_ICON_LIGHT = StringDecoder.decode("");
		/** 系统栏是否是浅色图标**/
		String STATUS_BAR_LIGHT = StringDecoder.decode("");

	}


	interface JS {
		String METHOD_GET_H5_DATA = StringDecoder.decode("");
		String METHOD_REFRESH = StringDecoder.decode("");
		String METHOD_ON_BACKPRESSED = StringDecoder.decode("");
		String METHOD_ON_NOTIFY_WEB_MESSAGE = StringDecoder.decode("");
		String METHOD_ON_RESUME = StringDecoder.decode("");
		String METHOD_ON_PAUSE = StringDecoder.decode("");
		String METHOD_HANDLE_EVENT = StringDecoder.decode("");
		String METHOD_CLOSEAD = StringDecoder.decode("");
		String METHOD_SDK_AD_LISTENER = StringDecoder.decode("");
		String METHOD_AD_VIEW_LISTENER = StringDecoder.decode("");
	}

	interface TipType {
		int SHOW_ENERGY_COUNTDOWN_TIP = 1;
		int HIDE_ENERGY_COUNTDOWN_TIP = 2;
		int SHOW_ENERGY_COUNTDOWN_CLOSE_TIP = 3;
		int HIDE_ENERGY_COUNTDOWN_CLOSE_TIP = 4;
	}
}
