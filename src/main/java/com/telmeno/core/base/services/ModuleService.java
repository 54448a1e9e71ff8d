package com.telmeno.core.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import unnamed.StringDecoder;

public class ModuleService {

    private static final Map<String,String> implClassNames = new HashMap<>();
    static {
        implClassNames.put(IModuleSceneAdService.class.getCanonicalName(), StringDecoder.decode(""));
        implClassNames.put(ISdkConfigService.class.getCanonicalName(), StringDecoder.decode(""));
        implClassNames.put(IUserService.class.getCanonicalName(), StringDecoder.decode(""));
        implClassNames.put(ISupportService.class.getCanonicalName(), StringDecoder.decode(""));
        implClassNames.put(IWeChatService.class.getCanonicalName(), StringDecoder.decode(""));
        implClassNames.put(IAliSdkService.class.getCanonicalName(), StringDecoder.decode(""));
        implClassNames.put(IInnerBuyService.class.getCanonicalName(), StringDecoder.decode(""));
        implClassNames.put(ISmsVerifyService.class.getCanonicalName(), StringDecoder.decode(""));
        implClassNames.put(IInternalMessageService.class.getCanonicalName(), StringDecoder.decode(""));
    }

    private static final Map<String, IModuleService> services = new HashMap<>();

    @NonNull
    private static IModuleService loadFallbackService(String className) {
        String fallbackClassName = className + StringDecoder.decode("");
        try {
            Class<?> type = Class.forName(className);
            for (IModuleService provided : ServiceLoader.load(IModuleService.class, ModuleService.class.getClassLoader())) {
                if (type.isInstance(provided)) {
                    return provided;
                }
            }
            Class<?> fallbackClass = Class.forName(fallbackClassName);
            return (IModuleService) fallbackClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(StringDecoder.decode("") + fallbackClassName + StringDecoder.decode("") + className
                    + StringDecoder.decode("") + e.getMessage());
        }
    }

    @NonNull
    public static <T extends IModuleService> T getService(Class<T> clazz) {
        String key = clazz.getCanonicalName();
        return (T) services.get(key);
    }

    public static void init(Application application) {
        if (!services.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : implClassNames.entrySet()) {
            String interfaceName = entry.getKey();
            String implClassName = entry.getValue();
            IModuleService service;
            try {
                Class<?> classObject = Class.forName(implClassName);
                service = (IModuleService) classObject.newInstance();
            } catch (Exception e) {
                LogUtils.logw(null, StringDecoder.decode("") + implClassName + StringDecoder.decode(""));
                service = loadFallbackService(interfaceName);
            }
            service.init(application);
            services.put(interfaceName, service);
        }
    }
}
