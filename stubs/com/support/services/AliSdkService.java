package com.support.services;

import com.telmeno.core.base.services.IAliSdkService;
import com.telmeno.core.base.services.base.BaseModuleService;

/** Stand-in for the Alipay SDK module (not part of this project): the registry's service, with no members called. */
public class AliSdkService extends BaseModuleService implements IAliSdkService {
}
