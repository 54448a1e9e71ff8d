package com.telmeno.core.base.net.okhttp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import unnamed.StringDecoder;

public class NetWatchUtil {


    private static Map<String,NetWatchBean> watchMap = Collections.synchronizedMap(new HashMap<>());

    public static void createWatch(String callId){
       NetWatchBean netWatchBean = new NetWatchBean();
       long rd = 0;
        StringTokenizer tokenizer = new StringTokenizer(callId, StringDecoder.decode("Ehc="), false);
        String token = "";
        while(tokenizer.hasMoreTokens()){
            token = tokenizer.nextToken();
            if(token != null){
                if(token.startsWith(StringDecoder.decode("X1UN"))){
                    try{
                        rd = Long.parseLong(token.replace(StringDecoder.decode("X1UN"),""));
                        break;
                    }catch(Exception e){
                        break;
                    }
                }
            }
        }
        netWatchBean.saveRequestRd(rd);

        watchMap.put(callId,netWatchBean);
    }

    public static NetWatchBean getWatchBean(String callId){
        return watchMap.get(callId);
    }

    public static void saveCallEnd(String callId) {
        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveCallEnd();
        }
    }

    public static void saveCallFail(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveCallFail();
        }
    }

    public static void saveCallStart(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveCallStart();
        }
    }

    public static void saveConnectEnd(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveConnectEnd();
        }
    }

    public static void saveConnectStart(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveConnectStart();
        }
    }

    public static void saveDnsEnd(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveDnsEnd();
        }
    }

    public static void saveDnsStart(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveDnsStart();
        }
    }

    public static void saveRequestBodyEnd(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveRequestBodyEnd();
        }
    }

    public static void saveRequestBodyStart(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveRequestBodyStart();
        }
    }

    public static void saveRequestHeadersEnd(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveRequestHeadersEnd();
        }
    }

    public static void saveRequestHeadersStart(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveRequestHeadersStart();
        }
    }

    public static void saveResponseBodyEnd(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveResponseBodyEnd();
        }
    }

    public static void saveResponseBodyStart(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveResponseBodyStart();
        }
    }

    public static void saveResponseHeadersEnd(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveResponseHeadersEnd();
        }
    }

    public static void saveResponseHeadersStart(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveResponseHeadersStart();
        }
    }

    public static void saveSecureConnectEnd(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveSecureConnectEnd();
        }
    }

    public static void saveSecureConnectStart(String callId) {

        NetWatchBean bean = watchMap.get(callId);
        if(bean != null){
            bean.saveSecureConnectStart();
        }
    }
}
