package com.support.services;

import com.telmeno.core.base.services.ISmsVerifyService;
import com.telmeno.core.base.services.base.BaseModuleService;

/** Stand-in for the SMS verification module (not part of this project): the registry's service, with no members called. */
public class SmsVerifyService extends BaseModuleService implements ISmsVerifyService {
}
