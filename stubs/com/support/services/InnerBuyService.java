package com.support.services;

import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.base.BaseModuleService;

/** Stand-in for the in-app purchase module (not part of this project): the registry's service, with no members called. */
public class InnerBuyService extends BaseModuleService implements IInnerBuyService {
}
