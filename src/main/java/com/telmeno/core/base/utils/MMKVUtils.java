package com.telmeno.core.base.utils;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

import unnamed.StringDecoder;

public class MMKVUtils {
    private static String processPrefix;

    private static void initProcessPrefix() {
        if(processPrefix!=null){
            return;
        }
        String processName = ProcessUtils.getCurrentProcessName();
        String processMarker = StringDecoder.decode("");
        if(!processName.contains(processMarker)){
            processPrefix = "";
        }else{
            processPrefix = processName.replaceAll(StringDecoder.decode(""),StringDecoder.decode(""))+StringDecoder.decode("");
        }
    }

    public static MMKV mmkvWithID(String mmapID){
        initProcessPrefix();
        return MMKV.mmkvWithID(processPrefix+mmapID);
    }
}
