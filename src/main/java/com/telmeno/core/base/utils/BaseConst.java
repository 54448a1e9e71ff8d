package com.telmeno.core.base.utils;

import unnamed.StringDecoder;

public class BaseConst {
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    public static final String KEY_START_FROM = StringDecoder.decode("");
}
