package com.support.services;

import com.telmeno.core.base.services.IWeChatService;
import com.telmeno.core.base.services.base.BaseModuleService;

/** Stand-in for the WeChat SDK module (not part of this project): the registry's service, with no members called. */
public class WeChatService extends BaseModuleService implements IWeChatService {
}
